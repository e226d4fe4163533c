/*
 * Binds FormFragment's header and its two input fields from the inflated view and routes the
 * submit button's click to submit. Unbind is allowed once; it clears those fields and the button's
 * listener.
 */
package com.fenvarix.plpdconference.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class FormFragment_ViewBinding implements Unbinder {
  private FormFragment target;

  /**
   * The submit button is held only so unbind can detach its listener; it is not stored on the
   * fragment.
   */
  private View view2131361841;

  @UiThread
  public FormFragment_ViewBinding(final FormFragment target, View source) {
    this.target = target;

    View view;
    target.tvBodyHeader = Utils.findRequiredViewAsType(source, R.id.tv_body_header, "field 'tvBodyHeader'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMessageBody = Utils.findRequiredViewAsType(source, R.id.et_message_body, "field 'etMessageBody'", EditText.class);
    // The description names only the method, since only the click, not a field, is bound for this
    // id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131361841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBodyHeader = null;
    target.etName = null;
    target.etMessageBody = null;

    view2131361841.setOnClickListener(null);
    view2131361841 = null;
  }
}
