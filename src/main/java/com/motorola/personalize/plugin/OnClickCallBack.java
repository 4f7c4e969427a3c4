/*
 * Single-method callback that hands an Intent and a Bundle to its implementer.
 */
package com.motorola.personalize.plugin;

import android.content.Intent;
import android.os.Bundle;

public interface OnClickCallBack {
  void onClickIntent(Intent intent, Bundle bundle);
}
