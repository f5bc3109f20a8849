/*
 * Drawer panel view that inflates the drawer layout into itself and binds its header, list and
 * user button. It shows grouped drawer items through a NavigationViewAdapter. Item taps flow from
 * the adapter into a shared BehaviorSubject, which callers get from getItemClickListener. Taps on
 * the user button and on the panel go to two listener interfaces set from outside. The adapter is
 * created in onFinishInflate, so appendItems relies on that having run first.
 */
package com.meltenex.epinews.application.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;

import io.reactivex.subjects.BehaviorSubject;

public class NavigationView extends ConstraintLayout {

    public static final int LAYOUT_ID = R.layout.drawer_menu;

    @BindView(R.id.recycler_drawer)
    RecyclerView recyclerView;
    @BindView(R.id.menu_user_status_btn)
    TextView textView;
    @BindView(R.id.header_drawer)
    View headerView;

    private NavigationViewAdapter adapter;
    /**
     * Created with the view and handed to the adapter, so each tap on an item row is emitted here.
     * Being a BehaviorSubject, it also gives a new subscriber the last tapped item.
     */
    private BehaviorSubject<DrawerItem> itemClickListener = BehaviorSubject.create();

    private OnUserButtonClickListener onUserButtonClickListener;
    private OnPrivacyClickListener onPrivacyClickListener;

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflates with attachToRoot true, making this view the parent of the layout, then binds the
     * fields so they are usable before onFinishInflate.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LAYOUT_ID, this, true);
        ButterKnife.bind(this);
    }

    public BehaviorSubject<DrawerItem> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupRecyclerView();
    }

    public void setOnUserButtonClickListener(OnUserButtonClickListener listener) {
        this.onUserButtonClickListener = listener;
    }

    private void setupRecyclerView() {
        adapter = new NavigationViewAdapter(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.menu_user_status_btn)
    void onUserButtonClick() {
        onUserButtonClickListener.onHeaderClick();
    }

    // Bound to the whole view
    @OnClick
    void onPrivacyButtonClick() {
        onPrivacyClickListener.onPrivacyClick();
    }

    public void setHeaderText(String text) {
        textView.setText(text);
    }

    public void appendItems(DrawerItemsGroup sectionGroup) {
        adapter.appendItems(sectionGroup);
    }

    public void setBackground(int color) {
        headerView.setBackgroundColor(color);
    }

    interface OnUserButtonClickListener {
        void onHeaderClick();
    }

    public void setOnPrivacyClickListener(OnPrivacyClickListener onPrivacyClickListener) {
        this.onPrivacyClickListener = onPrivacyClickListener;
    }

    interface OnPrivacyClickListener {
        void onPrivacyClick();
    }

    /**
     * GONE also removes the button from the layout, not only from sight.
     */
    void hideLoginButton() {
        this.textView.setVisibility(GONE);
    }
}
