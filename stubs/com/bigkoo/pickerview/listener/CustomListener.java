// Stand-in for Android-PickerView 4.1's custom-layout hook (served only from JCenter): called with
// the inflated custom layout so the app can wire its own views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
