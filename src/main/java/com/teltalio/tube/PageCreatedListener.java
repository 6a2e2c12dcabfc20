/*
 * Callback that receives each page view a PageFragment inflates, together with its numeric index.
 */
package com.teltalio.tube;

import android.view.View;

public interface PageCreatedListener {
    void onPageCreated(View view, int index);
}
