/*
 * Binds LoginActivity's four annotated fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails with an error naming the field when a view is absent or of the
 * wrong type.
 */
package com.ay.streamingsingles.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.streamingsingles.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ti_username = Utils.findRequiredViewAsType(source, R.id.ti_username, "field 'ti_username'", TextInputLayout.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextInputEditText.class);
    target.ti_pass = Utils.findRequiredViewAsType(source, R.id.ti_pass, "field 'ti_pass'", TextInputLayout.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti_username = null;
    target.et_username = null;
    target.ti_pass = null;
    target.et_pass = null;
  }
}
