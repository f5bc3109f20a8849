/*
 * Screen that pages through articles: navigate packs the article id, origin id and title into an
 * Intent, and onCreate reads them back, wires the ViewPager adapter, injects dependencies and
 * binds the presenter, which then calls showArticles with the list and the position to open. Each
 * page is an ArticleFragment built from the origin id and that entry's id. Users who are not
 * logged-in premium users also get an interstitial ad.
 */
package com.meltenex.epinews.application.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ArticleActivity extends AppCompatActivity implements ArticleScreen {

    private static final String ARG_ARTICLE_ID = "articleId";
    private static final String ARG_ORIGIN_ID = "originId";
    private static final String ARG_ACTIVITY_TITLE = "activityTitle";

    @Inject
    ArticlePresenter presenter;

    @Inject
    UserManager userManager;

    @BindView(R.id.article_view_pager) ViewPager articleViewPager;

    private ArticlePagerAdapter adapter;

    public static void navigate(Activity activity, ContentId articleId, String activityTitle) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra(ARG_ARTICLE_ID, articleId.getId());
        intent.putExtra(ARG_ORIGIN_ID, articleId.getOriginId());
        intent.putExtra(ARG_ACTIVITY_TITLE, activityTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        setSupportActionBar(findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Missing extras default to 0, so a launch without navigate yields article 0 of origin 0.
        int originId = getIntent().getIntExtra(ARG_ORIGIN_ID, 0);
        int articleId = getIntent().getIntExtra(ARG_ARTICLE_ID, 0);
        String activityTitle = getIntent().getStringExtra(ARG_ACTIVITY_TITLE);
        setTitle(activityTitle);
        // Binding must happen before the adapter is attached, since articleViewPager is null until
        // then.
        ButterKnife.bind(this);
        adapter = new ArticlePagerAdapter(getSupportFragmentManager());
        articleViewPager.setAdapter(adapter);

        ((Bootstrap) getApplication()).getComponent().inject(this);

        // Injection must run before this line, or presenter and userManager are still null here.
        presenter.bind(this, new ArticleId(articleId, originId));
        DfpAdsManager adsManager = new DfpAdsManager(this);
        UserStatus status = userManager.getCurrentStatus().getValue();
        // The ad is shown when the user is not logged in, or is logged in without premium; a
        // logged-in premium user sees none.
        if (!status.isLogged() || !status.getCurrentUser().isPremium()) {
            adsManager.displayInterstitial(originId, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and the event is reported as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void showArticles(int initialPosition, List<ArticleId> articleIds) {
        adapter.setContents(initialPosition, articleIds);
    }

    class ArticlePagerAdapter extends FragmentPagerAdapter {

        List<ArticleId> contents = new ArrayList<>();

        public ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Pages use the activity's origin id from the Intent, not the origin stored in each
            // ArticleId.
            return ArticleFragment.newInstance(getIntent().getIntExtra(ARG_ORIGIN_ID, 0), contents.get(i).getId());
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        public void setContents(int initialPosition, List<ArticleId> contents) {
            this.contents = contents;
            // The adapter is told of the new list first, so the pager knows the page count before
            // it jumps; setCurrentItem with false skips the scroll animation.
            notifyDataSetChanged();

            Log.d("ArticleActivity", "Initial position: " + initialPosition);
            articleViewPager.setCurrentItem(initialPosition, false);
        }
    }
}
