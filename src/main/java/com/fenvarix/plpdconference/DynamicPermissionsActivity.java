/*
 * Lets a subclass run an action only once the runtime permissions it needs are held.
 * requestDynamicPermissions collects the listener's permission names and filters out those already
 * granted. If none are missing, it calls the listener at once; otherwise it asks the system for
 * the rest, and onRequestPermissionsResult calls the listener once every one is granted. The
 * listener is kept in a field between request and result, so a newer request replaces the one that
 * will be told.
 */
package com.fenvarix.plpdconference;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Base for screens that ask for runtime permissions before an action. The listener names the
 * permissions it needs and is told once all of them are granted.
 */
public abstract class DynamicPermissionsActivity extends AppCompatActivity {

    /**
     * Request code that marks results of this class's own request; results with any other code are
     * left alone here.
     */
    private static final int REQUEST_DYNAMIC_PERMISSIONS = 101;

    private DynamicPermissionsListener dynamicPermissionsListener;

    public void requestDynamicPermissions(DynamicPermissionsListener listener) {
        dynamicPermissionsListener = listener;

        // The LinkedHashSet drops a permission the listener adds twice and keeps the order it was
        // added in for the request array.
        LinkedHashSet<String> requiredPermissions = new LinkedHashSet<>();
        listener.addRequiredPermissions(requiredPermissions);

        List<String> missingPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        // With every permission already held, the listener runs at once: no dialog is shown and no
        // result callback follows.
        if (missingPermissions.isEmpty()) {
            listener.onRequestedPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this,
                    missingPermissions.toArray(new String[missingPermissions.size()]),
                    REQUEST_DYNAMIC_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to super first lets the base activity deliver results of requests
        // made elsewhere, such as by its fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_DYNAMIC_PERMISSIONS) {
            return;
        }
        // An empty result means the request was cancelled; any denial also calls nothing.
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        dynamicPermissionsListener.onRequestedPermissionsGranted();
    }

    public interface DynamicPermissionsListener {
        void addRequiredPermissions(LinkedHashSet<String> requiredPermissions);

        void onRequestedPermissionsGranted();
    }
}
