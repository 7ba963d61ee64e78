// Stand-in replacement for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener),
// written for this project: receives the caller's own picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
