/*
 * Stand-in for the mapping SDK's native engine, libmultiplatform (outside code that can't be had).
 * It has the natives that Pointr, Facility, Level and Venue declare and lets their code run: one
 * engine object is the handle from which every manager handle is shared. It holds no venue
 * content, so a facility, level or venue handle reads as empty. Its licence validation always
 * refuses: start goes Configuring, Validating, then Failed Validation, told to Pointr through its
 * setState(int). The build compiles it with gcc into target/native/libmultiplatform.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

enum { OFF = 0, CONFIGURING = 1, VALIDATING = 2, FAILED_VALIDATION = -1 };

struct engine {
    jint state;
};

static struct engine *engine_of(JNIEnv *env, jobject ptr) {
    jclass cls = (*env)->GetObjectClass(env, ptr);
    return (struct engine *) (intptr_t) (*env)->GetLongField(env, ptr, (*env)->GetFieldID(env, cls, "pointer", "J"));
}

/* Moves the engine to a state and tells the Pointr object; false if that threw in Java. */
static jboolean set_state(JNIEnv *env, jobject pointr, jobject ptr, jint state) {
    engine_of(env, ptr)->state = state;
    jmethodID setState = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pointr), "setState", "(I)V");
    (*env)->CallVoidMethod(env, pointr, setState, state);
    return !(*env)->ExceptionCheck(env);
}

#define POINTR(name) Java_com_brabevel_core_management_Pointr_##name

JNIEXPORT jobject JNICALL POINTR(createCppPointrObject0)(JNIEnv *env, jobject self, jobject params) {
    struct engine *engine = calloc(1, sizeof *engine);
    jclass cls = (*env)->FindClass(env, "com/brabevel/core/util/CppSharedPtr");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), (jlong) (intptr_t) engine);
}

/* Every manager shares the one engine object. */
#define SHARED(name) \
    JNIEXPORT jobject JNICALL POINTR(name)(JNIEnv *env, jobject self, jobject ptr) { return ptr; }

SHARED(getCppConfigurationManager0) SHARED(getAppStateCppManager0) SHARED(getCppMapManager0)
SHARED(getCppLocationSharingManager0) SHARED(getCppPoiManager0) SHARED(getCppGeofenceManager0)
SHARED(getCppUserManager0) SHARED(getCppDataManager0) SHARED(getCppPathManager0)
SHARED(getCppPositionManager0) SHARED(getCppMaintenanceManager0) SHARED(getCppVenueFacilityManager0)
SHARED(getFeatureAvailabilityCoordinator0) SHARED(getCppWallManager0) SHARED(getCppGraphManager0)
SHARED(getCppInteractionManager0) SHARED(getCppARController0) SHARED(getCppInternalDataStorage0)
SHARED(getCppLocationDataSupplier0) SHARED(getCppSensorDataSupplier0) SHARED(getCppNetworkCoordinator0)

/* Validation always refuses: this stand-in knows no licence key. */
JNIEXPORT void JNICALL POINTR(startCppPointr0)(JNIEnv *env, jobject self, jobject ptr) {
    if (set_state(env, self, ptr, CONFIGURING) && set_state(env, self, ptr, VALIDATING)) {
        set_state(env, self, ptr, FAILED_VALIDATION);
    }
}

JNIEXPORT void JNICALL POINTR(stopCppPointr0)(JNIEnv *env, jobject self, jobject ptr) {
    set_state(env, self, ptr, OFF);
}

/* The engine stand-in makes no connections, so a proxy has nothing to apply to. */
JNIEXPORT void JNICALL POINTR(setNetworkProxy0)(JNIEnv *env, jobject self, jobject ptr, jstring proxy) {
}

/* No data ever arrives, so a wait never succeeds. */
JNIEXPORT jboolean JNICALL POINTR(waitUntil0)(JNIEnv *env, jobject self, jobject ptr, jintArray pathDataTypes,
                                              jintArray dataTypes, jdouble maxWaitTime) {
    return JNI_FALSE;
}

/* Content handles: the engine stand-in holds no venues, facilities or levels, so each reads empty. */
#define MODELS(cls, name) Java_com_brabevel_core_management_models_##cls##_##name

JNIEXPORT jint JNICALL MODELS(Facility, getInternalIdentifier0)(JNIEnv *env, jobject self, jobject ptr) { return 0; }
JNIEXPORT jstring JNICALL MODELS(Facility, getExternalIdentifier0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
JNIEXPORT jstring JNICALL MODELS(Facility, getTitle0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
JNIEXPORT jobject JNICALL MODELS(Facility, getVenue0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
JNIEXPORT jobject JNICALL MODELS(Facility, getLevels0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }

JNIEXPORT jint JNICALL MODELS(Level, getIndex0)(JNIEnv *env, jobject self, jobject ptr) { return 0; }
JNIEXPORT jstring JNICALL MODELS(Level, getTitle0)(JNIEnv *env, jobject self, jobject ptr) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL MODELS(Level, getFacility0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }

JNIEXPORT jint JNICALL MODELS(Venue, getInternalIdentifier0)(JNIEnv *env, jobject self, jobject ptr) { return 0; }
JNIEXPORT jstring JNICALL MODELS(Venue, getExternalIdentifier0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
JNIEXPORT jstring JNICALL MODELS(Venue, getTitle0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
JNIEXPORT jobject JNICALL MODELS(Venue, getFacilities0)(JNIEnv *env, jobject self, jobject ptr) { return NULL; }
