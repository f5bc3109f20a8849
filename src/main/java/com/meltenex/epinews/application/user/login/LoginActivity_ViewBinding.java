/*
 * Connects LoginActivity's annotated view fields and its login_button click handler to views in a
 * given hierarchy, and unbind reverses both. The constructor looks up each required view by id,
 * and unbind may run only once.
 */
package com.meltenex.epinews.application.user.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButton;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type.
    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'loginEmail'", TextView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.login_error_message, "field 'errorMessage'", TextView.class);
    target.premiumSubtitle = Utils.findRequiredViewAsType(source, R.id.premium_subtitle, "field 'premiumSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginClick'");
    loginButton = view;
    // The debouncing listener drops taps that arrive before the main thread has finished with the
    // previous one, so a rapid double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.loginEmail = null;
    target.loginPassword = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.premiumSubtitle = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
