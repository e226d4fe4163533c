// Stand-in for the Google Play services tasks library (served only with AndroidX Firebase): the
// listener a finished Task calls with its result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
