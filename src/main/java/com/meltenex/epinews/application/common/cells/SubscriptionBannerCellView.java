/*
 * Banner cell asking the reader to subscribe, with a subtitle that names the app and a login
 * button. initView inflates the layout, binds the views through ButterKnife and fills the
 * subtitle. The button's click is passed to an optional listener set from outside.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;

public class SubscriptionBannerCellView extends FrameLayout {

    // Callbacks

    public interface OnButtonClickListener {
        void onClick();
    }

    // Injections

    @BindView(R.id.subscription_banner_subtitle) TextView subtitleLabel;

    // Vars

    private OnButtonClickListener onButtonClickListener = null;

    /*
    Constructors
    */

    public SubscriptionBannerCellView(Context context) {
        // Each constructor calls initView itself instead of chaining, so the layout is still
        // inflated once per instance.
        super(context);
        initView();
    }

    public SubscriptionBannerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubscriptionBannerCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /*
    Lifecycle
     */

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cell_subscription_banner, this, true);
        // Binding must follow inflation, because the bound views exist only once the layout is
        // attached.
        ButterKnife.bind(this);

        final  String appName = getContext().getResources().getString(R.string.app_name);
        // The app name is substituted into the subscribe_subtitle format string.
        final String subtitle = String.format(getContext().getResources().getString(R.string.subscribe_subtitle), appName);
        subtitleLabel.setText(subtitle);
    }

    /*
    Setters
     */

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /*
    Actions
     */

    @OnClick(R.id.subscription_banner_login_button)
    void onSubscriptionBannerLoginButton() {
        // Without a listener the click is simply ignored.
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick();
        }
    }
}
