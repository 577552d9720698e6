package com.app.ui.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.mny.plnt.R;
import com.mny.plnt.adapter.NotificationAdapter;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.model.ListResponse;

import java.util.List;

public final class NotificationCallback implements com.mny.plnt.Ua.d<ListResponse> {
    final NotificationAct activity;
    final com.kaopiz.kprogresshud.h progressHud;

    NotificationCallback(NotificationAct activity, com.kaopiz.kprogresshud.h progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public void a(com.mny.plnt.Ua.b<ListResponse> call, com.mny.plnt.Ua.u<ListResponse> response) {
        com.mny.plnt.Da.c.b(call, "call");
        com.mny.plnt.Da.c.b(response, "response");
        progressHud.a();
        ListResponse body = response.a();
        if (body == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        String status = body.getStatus();
        if (status == null) {
            try {
                if (response.b() != 200) {
                    return;
                }
                NotificationAct.getItems(activity).clear();
                ListResponse respBody = response.a();
                if (respBody == null) {
                    com.mny.plnt.Da.c.a();
                    throw null;
                }
                List<ListResponse.ListItem> list = respBody.getList();
                if (list == null) {
                    com.mny.plnt.Da.c.a();
                    throw null;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    final ListResponse listResponse = new ListResponse();
                    ListResponse respBody2 = response.a();
                    if (respBody2 == null) {
                        com.mny.plnt.Da.c.a();
                        throw null;
                    }
                    List<ListResponse.ListItem> items = respBody2.getList();
                    if (items == null) {
                        com.mny.plnt.Da.c.a();
                        throw null;
                    }
                    listResponse.setList(items);
                    NotificationAct.getItems(activity).add(listResponse);
                    if (activity != null) {
                        NotificationAdapter adapter = new NotificationAdapter(activity, R.layout.list_item_single, NotificationAct.getItems(activity));
                        ListView listView = NotificationAct.getListView(activity);
                        if (listView == null) {
                            com.mny.plnt.Da.c.a();
                            throw null;
                        }
                        listView.setAdapter(adapter);
                    }
                }
            } catch (Exception ignored) {
                // failures while filling the list are ignored
            }
        } else if (com.mny.plnt.Ia.f.a(status, "01", true)) {
            Toast.makeText(activity, "Something went wrong", 0).show();
            Preferences prefs = NotificationAct.getAppHelper(activity);
            if (prefs == null) {
                com.mny.plnt.Da.c.a();
                throw null;
            }
            prefs.clearSession();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(67108864);
            intent.setFlags(268435456);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void a(com.mny.plnt.Ua.b<ListResponse> call, Throwable t) {
        com.mny.plnt.Da.c.b(call, "call");
        com.mny.plnt.Da.c.b(t, "t");
        progressHud.a();
        call.cancel();
        if (com.mny.plnt.Ia.f.a(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(activity, "Network is Unrechable", 1).show();
        }
    }
}
