/*
 * Stand-in for the game's native library libcocos2dcpp.so (the C++ game is not part of this
 * project). Each OnJava* callback prints its name and arguments through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jfieldID outId = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, sys, outId);
	jclass ps = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

#define CALLBACK(name) \
	JNIEXPORT void JNICALL Java_com_mt_api_CNGameBase_##name(JNIEnv *env, jclass cls) { say(env, "native " #name); }

CALLBACK(OnJavaLoginSuccess)
CALLBACK(OnJavaLoginFailed)
CALLBACK(OnJavaPaySuccess)
CALLBACK(OnJavaPayReturn)
CALLBACK(OnJavaCheckVersonComplate)
CALLBACK(OnJavaExit)
CALLBACK(OnJavaShareSucc)

JNIEXPORT void JNICALL Java_com_mt_api_CNGameBase_OnJavaUserHeadSucc(JNIEnv *env, jclass cls, jint userId, jstring headUrl) {
	char line[1024];
	const char *path = headUrl ? (*env)->GetStringUTFChars(env, headUrl, NULL) : NULL;
	snprintf(line, sizeof line, "native OnJavaUserHeadSucc %d %s", (int) userId, path ? path : "null");
	if (path)
		(*env)->ReleaseStringUTFChars(env, headUrl, path);
	say(env, line);
}
