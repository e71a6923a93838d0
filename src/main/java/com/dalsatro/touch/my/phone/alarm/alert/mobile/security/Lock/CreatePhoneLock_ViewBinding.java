/*
 * Connects CreatePhoneLock's annotated fields to views in its layout and disconnects them again.
 * The constructor looks up each keypad key and resultTV by id in a source view and assigns them to
 * the target's fields. unbind nulls every one of those fields and then refuses a second call.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Lock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;

public class CreatePhoneLock_ViewBinding implements Unbinder {
  private CreatePhoneLock target;

  public CreatePhoneLock_ViewBinding(CreatePhoneLock target) {
    // Uses the window's decor view as the search root, so lookup covers the whole content view set
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field names passed with each lookup are what appear in the error when a view is missing or
   * has the wrong type.
   */
  public CreatePhoneLock_ViewBinding(CreatePhoneLock target, View source) {
    this.target = target;

    target.clearTV = Utils.findRequiredViewAsType(source, R.id.clearTV, "field 'clearTV'", TextView.class);
    target.eightTV = Utils.findRequiredViewAsType(source, R.id.eightTV, "field 'eightTV'", TextView.class);
    target.fiveTV = Utils.findRequiredViewAsType(source, R.id.fiveTV, "field 'fiveTV'", TextView.class);
    target.fourTV = Utils.findRequiredViewAsType(source, R.id.fourTV, "field 'fourTV'", TextView.class);
    target.nineTV = Utils.findRequiredViewAsType(source, R.id.nineTV, "field 'nineTV'", TextView.class);
    target.okTV = Utils.findRequiredViewAsType(source, R.id.okTV, "field 'okTV'", TextView.class);
    target.oneTV = Utils.findRequiredViewAsType(source, R.id.oneTV, "field 'oneTV'", TextView.class);
    // resultTV is the only EditText; every other binding is a TextView.
    target.resultTV = Utils.findRequiredViewAsType(source, R.id.resultTV, "field 'resultTV'", EditText.class);
    target.sevenTV = Utils.findRequiredViewAsType(source, R.id.sevenTV, "field 'sevenTV'", TextView.class);
    target.sixTV = Utils.findRequiredViewAsType(source, R.id.sixTV, "field 'sixTV'", TextView.class);
    target.threeTV = Utils.findRequiredViewAsType(source, R.id.threeTV, "field 'threeTV'", TextView.class);
    target.twoTV = Utils.findRequiredViewAsType(source, R.id.twoTV, "field 'twoTV'", TextView.class);
    target.zeroTV = Utils.findRequiredViewAsType(source, R.id.zeroTV, "field 'zeroTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatePhoneLock target = this.target;
    // this.target is cleared below, so a second unbind reaches this check and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after this, any click
    // handler that uses them would see null.
    target.clearTV = null;
    target.eightTV = null;
    target.fiveTV = null;
    target.fourTV = null;
    target.nineTV = null;
    target.okTV = null;
    target.oneTV = null;
    target.resultTV = null;
    target.sevenTV = null;
    target.sixTV = null;
    target.threeTV = null;
    target.twoTV = null;
    target.zeroTV = null;
  }
}
