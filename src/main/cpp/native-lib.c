/* native-lib: the constants the screens' external functions return. */
#include <jni.h>
#include <stdlib.h>

#define TEXT(screen, name, value) \
    JNIEXPORT jstring JNICALL Java_com_app_ui_activity_##screen##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

/* The server's address comes from the PLNT_SERVER_URL setting, so it points at this machine. */
static const char *server_url(void) {
    const char *url = getenv("PLNT_SERVER_URL");
    return url != NULL ? url : "http://localhost:8080/";
}

TEXT(NotificationAct, Appurl, server_url())
TEXT(LoginActivity, Appurl, server_url())

#define KEY "Mny7Plnt"

TEXT(MoneyActivity, K, KEY)
TEXT(MoneyActivity, Param1, "Param1")
TEXT(MoneyActivity, Param2, "Param2")
TEXT(MoneyActivity, Param3, "Param3")
TEXT(MoneyActivity, Param4, "Param4")
TEXT(MoneyActivity, Rev, "Rev")
TEXT(MoneyActivity, ValuToken, "cGxudC1hcHA=") /* Base64 of "plnt-app" */
TEXT(MoneyActivity, ap1, "ApUsr")
TEXT(MoneyActivity, ap2, "Credit")
TEXT(MoneyActivity, keycombine, "A7kQ2mZx9W")

TEXT(LoginActivity, K, KEY)
TEXT(LoginActivity, SigninId, "SigninId")
TEXT(LoginActivity, SigninPw, "SigninPw")
TEXT(LoginActivity, UsrImei, "UsrImei")
TEXT(LoginActivity, Alter, "Alter")
TEXT(LoginActivity, Rev, "Rev")

TEXT(RegisterActivity, K, KEY)
TEXT(RegisterActivity, Ref, "Ref")
TEXT(RegisterActivity, Fnm, "Fnm")
TEXT(RegisterActivity, Pwd, "Pwd")
TEXT(RegisterActivity, UIMEI, "UIMEI")
TEXT(RegisterActivity, Uid, "Uid")
TEXT(RegisterActivity, Rev, "Rev")
