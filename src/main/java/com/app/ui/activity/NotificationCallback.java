/*
 * Handles the Retrofit result of the notification list request for NotificationAct. The progress
 * HUD is dismissed first on every path. A body with a null status is treated as the list payload,
 * and its items fill the activity's shared list and the list view. Status "01" ends the session
 * and sends the user to login.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.mny.plnt.R;
import com.mny.plnt.adapter.NotificationAdapter;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.model.ListResponse;
import com.kaopiz.kprogresshud.KProgressHUD;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class NotificationCallback implements Callback<ListResponse> {
    final NotificationAct activity;
    final KProgressHUD progressHud;

    NotificationCallback(NotificationAct activity, KProgressHUD progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        progressHud.dismiss();
        ListResponse body = response.body();
        // A missing body, or any status other than null or "01", leaves the screen unchanged apart
        // from the dismissed HUD.
        if (body == null) {
            return;
        }
        String status = body.getStatus();
        if (status == null) {
            try {
                // Only HTTP 200 refreshes the list. The items are cleared only after this check,
                // so other codes keep the previous entries.
                if (response.code() != 200) {
                    return;
                }
                NotificationAct.getItems(activity).clear();
                ListResponse respBody = response.body();
                if (respBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                List<ListResponse.ListItem> list = respBody.getList();
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // With an empty list the items are cleared but no adapter is set, so the list view
                // keeps its old adapter.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each pass adds a wrapper holding the whole response list, so 3 items give 3
                    // wrappers that each hold the same 3-item list.
                    final ListResponse listResponse = new ListResponse();
                    ListResponse respBody2 = response.body();
                    if (respBody2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<ListResponse.ListItem> items = respBody2.getList();
                    if (items == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    listResponse.setList(items);
                    NotificationAct.getItems(activity).add(listResponse);
                    if (activity != null) {
                        // The adapter is rebuilt and set on every pass; the one built in the last
                        // pass stays on the list view.
                        NotificationAdapter adapter = new NotificationAdapter(activity, R.layout.list_item_single, NotificationAct.getItems(activity));
                        ListView listView = NotificationAct.getListView(activity);
                        if (listView == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        listView.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
                // Any exception inside this block, including the NullPointerExceptions thrown
                // above, ends in this toast.
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } else if (StringsKt.equals(status, "01", true)) {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            Preferences prefs = NotificationAct.getPreferences(activity);
            if (prefs == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            prefs.clearSession();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<ListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        progressHud.dismiss();
        call.cancel();
        // Matches the exception's full toString text, ignoring case; any other failure dismisses
        // silently.
        if (StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
        }
    }
}
