// Plain stand-in for the PayFort card payment SDK (billing, not rebuilt): hands activity results to the SDK.
package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

public interface FortCallBackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static FortCallBackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
