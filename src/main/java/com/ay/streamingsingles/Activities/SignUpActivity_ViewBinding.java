/*
 * Looks up the sign-up screen's views by resource id, stores them in the activity's fields, and
 * clears those fields again in unbind. The one-argument constructor passes the window's decor view
 * to the two-argument one, which does all the lookups. Each lookup is required and typed, so a
 * missing or mismatched view fails while the binding is being built. unbind works once, because it
 * nulls target and a second call then throws.
 */
package com.ay.streamingsingles.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.streamingsingles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view roots the whole window, so the layout must already be set on the activity or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Throws if the id is not under source or the view is not of the given class; the quoted text
    // names the field in that error.
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", CircleImageView.class);
    target.ti_name = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'ti_name'", TextInputLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    target.ti_email = Utils.findRequiredViewAsType(source, R.id.ti_email, "field 'ti_email'", TextInputLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", TextInputEditText.class);
    target.ti_contact = Utils.findRequiredViewAsType(source, R.id.ti_contact, "field 'ti_contact'", TextInputLayout.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", TextInputEditText.class);
    target.ti_fee = Utils.findRequiredViewAsType(source, R.id.ti_fee, "field 'ti_fee'", TextInputLayout.class);
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", TextInputEditText.class);
    target.ti_password = Utils.findRequiredViewAsType(source, R.id.ti_password, "field 'ti_password'", TextInputLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextInputEditText.class);
    target.ti_location = Utils.findRequiredViewAsType(source, R.id.ti_location, "field 'ti_location'", TextInputLayout.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", TextInputEditText.class);
    target.ti_availability = Utils.findRequiredViewAsType(source, R.id.ti_availability, "field 'ti_availability'", TextInputLayout.class);
    target.et_availability = Utils.findRequiredViewAsType(source, R.id.et_availability, "field 'et_availability'", TextInputEditText.class);
    target.ti_bio = Utils.findRequiredViewAsType(source, R.id.ti_bio, "field 'ti_bio'", TextInputLayout.class);
    target.et_bio = Utils.findRequiredViewAsType(source, R.id.et_bio, "field 'et_bio'", TextInputEditText.class);
    // The gender choice is bound as a RadioGroup, the only non-text input besides the profile
    // image.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields makes a repeated call
    // reach the exception instead of clearing twice.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to these views after
    // unbind.
    target.img_profile = null;
    target.ti_name = null;
    target.et_name = null;
    target.ti_email = null;
    target.et_email = null;
    target.ti_contact = null;
    target.et_contact = null;
    target.ti_fee = null;
    target.et_fee = null;
    target.ti_password = null;
    target.et_password = null;
    target.ti_location = null;
    target.et_location = null;
    target.ti_availability = null;
    target.et_availability = null;
    target.ti_bio = null;
    target.et_bio = null;
    target.rgGender = null;
  }
}
