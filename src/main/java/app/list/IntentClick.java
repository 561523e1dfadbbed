package app.list;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

public final class IntentClick implements View.OnClickListener {
  public final Intent intent;

  @Override
  public final void onClick(View v) {
    // Every click starts the same Intent instance, from MyApp.currentActivity.
    Intent intent = this.intent;
    MyApp.currentActivity.startActivity(intent);
  }

  public IntentClick(Intent intent) {
    this.intent = intent;
  }
}
