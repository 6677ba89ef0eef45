/*
 * Activity that shows the sync_intro layout after setting a window feature and pixel format; its
 * OK and opt-out handlers are empty.
 */
package com.pelsatro.golfpad;

import android.os.Bundle;
import android.view.View;

public class SyncIntro
  extends BaseActivity
{
  public void onButtonOkClick(View view) {}
  
  public void onButtonOptOutClick(View view) {}
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    requestWindowFeature(1);
    getWindow().getAttributes().format = 1;
    setContentView(R.layout.sync_intro);
  }
}
