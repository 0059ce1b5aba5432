/*
 * requestPermissionWithResult first checks each permission. If all are granted, it calls onSuccess
 * at once. If the context is a FragmentActivity, it adds a RequestFragment that asks for the full
 * list and reports the answer. Otherwise it calls onCancel with the missing permissions without
 * asking.
 */
package com.velmero.api.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions: asks the person for the ones not yet granted (through a fragment without
 * a view on the screen), then onSuccess with the permissions when all are granted, or onCancel
 * with the denied ones.
 */
public class PermissionTools {

    public interface PermissionCallBackWithResult {
        void onSuccess(List<String> permissions);

        void onCancel(List<String> deniedPermissions);
    }

    public static void requestPermissionWithResult(Context context, PermissionCallBackWithResult callBack, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When all are granted, including an empty argument list, the callback runs
            // synchronously with no prompt.
            callBack.onSuccess(Arrays.asList(permissions));
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            // These are passed through fields, not arguments, so a fragment that the system
            // recreates arrives without them.
            fragment.permissions = permissions;
            fragment.callBack = callBack;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "PermissionTools").commitAllowingStateLoss();
        } else {
            // Without a FragmentActivity there is no way to prompt, so every missing permission is
            // reported as denied.
            callBack.onCancel(denied);
        }
    }

    /**
     * Asks once when created and removes itself with the answer.
     */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionCallBackWithResult callBack;
        /**
         * Registered during construction, which the Activity Result API requires before the
         * fragment is created.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Covers a recreated fragment: it removes itself without calling back.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            // A permission counts as denied only if the answer lacks true for it and it is still
            // not granted, so a permission absent from the result map but already granted passes.
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))
                        && ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                callBack.onSuccess(Arrays.asList(permissions));
            } else {
                callBack.onCancel(denied);
            }
            // Removed after the callback so the fragment does not stay in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
