package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.ads.AdsManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the news list for one section: one fetch per group, run in order, each group's cells
 * appended to the screen with highlights and ads mixed in.
 */
public class NewsPresenter {
    /**
     * Titled home groups are cut to this many cells, ads included, because the limit is applied
     * after ads are inserted.
     */
    public static final int ITEMS_PER_GROUP = 4;
    public static final int COUNT_BREAK_HIGHLIGHT = 4;

    private Configuration configuration;
    private NewsScreen screen;
    private GetNews getNews;
    private UserManager userManager;
    Disposable disposableUserManager;
    private Disposable disposableNews;
    private int sectionId;
    private AdsManager adsManager;

    private List<NewsGroup> newsGroups = new ArrayList<>();

    public NewsPresenter(
            GetNews getNews,
            Configuration configuration,
            UserManager userManager,
            AdsManager adsManager
    ) {
        this.getNews = getNews;
        this.configuration = configuration;
        this.userManager = userManager;
        this.adsManager = adsManager;
    }

    /**
     * On the home section, each configured home group gets its own titled group after the screen's
     * own untitled group.
     */
    public void bind(NewsScreen newsView, int sectionId) {

        this.newsGroups.add(new NewsGroup(sectionId));
        if (sectionId == configuration.getHomeSectionId()) {
            for (Configuration.Section section : configuration.getHomeGroupSections()) {
                this.newsGroups.add(new NewsGroup(section.getName(), section.getId()));
            }
        }

        this.screen = newsView;
        this.sectionId = sectionId;
        // Every user status emission clears the list and reloads all groups.
        disposableUserManager = userManager.getCurrentStatus()
                .observeOn(AndroidSchedulers.mainThread()) // Main thread
                .subscribeOn(Schedulers.io()) // Task
                .subscribe(userStatus -> {
                    screen.clearList();
                    loadNews();
                });
    }

    private void loadNews() {
        List<Single<List<NewsItem>>> newsList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The counter and title list are shared by all groups and start fresh on each load.
        // Highlight and ad positions therefore run across group boundaries.
        AtomicInteger counter = new AtomicInteger(0);

        for (NewsGroup group : newsGroups) {
            newsList.add(getNews.execute(group.getSectionId()).observeOn(AndroidSchedulers.mainThread()) // Main thread
                    .subscribeOn(Schedulers.io()) // Task
                    .onErrorReturn(throwable -> {
                        // The failed group shows the error and stays empty; the next groups still load.
                        showException(throwable);
                        return new ArrayList<>();
                    })
                    .doOnSuccess(this.appendEpigraphOrPass(group))
                    .flatMapObservable(Observable::fromIterable)
                    .map(convertToHighlightOrPass(counter, group))
                    .filter(removeDuplicatedCells(titles))
                    .flatMap(appendAds(counter))
                    .compose(upstream -> (group.getItemsToTake() > 0) ? upstream.take(group.getItemsToTake()) : upstream)
                    .toList()
                    .doOnSuccess(screen::appendNews));
        }

        // concatArray subscribes to one group at a time. Groups append in list order, and the
        // shared counter and titles are updated by one stream at a time. A load still running
        // is dropped, so its groups do not append after the list was cleared for this one.
        if (disposableNews != null) {
            disposableNews.dispose();
        }
        disposableNews = Single.concatArray(
                newsList.toArray(
                        new Single[newsList.size()]
                )
        )
        .subscribe();
    }

    /**
     * Keeps the first cell with a given title across all groups and drops later ones. Every item
     * must be a ContentNewsItem.
     */
    private io.reactivex.functions.Predicate<NewsItem> removeDuplicatedCells(List<String> titles) {
        return newsItem -> {
            boolean containsTitle = titles.indexOf(((ContentNewsItem) newsItem).getTitle()) != -1;
            if (!containsTitle) {
                titles.add(((ContentNewsItem) newsItem).getTitle());
            }
            return !containsTitle;
        };
    }


    /**
     * Convert to highlight the content news item or not.
     * @param counter counter to count.
     * @param group group of news.
     * @return {@link Function<NewsItem, NewsItem>}
     */
    private Function<NewsItem, NewsItem> convertToHighlightOrPass(AtomicInteger counter, NewsGroup group) {
        return newsItem -> {
            ContentNewsItem cell = (ContentNewsItem) newsItem;

            // Do not alter the cell if is an opinion cell.
            if (cell.getContentId().getOriginId() == configuration.getOpinionSectionId()) {
                return newsItem;
            }

            // Opinion cells return above, so they do not advance the counter.
            int countIteration = counter.getAndIncrement();
            int type = NewsItem.DEFAULT_CELL;

            // Only alter items of the group that belongs to the screen's own section.
            if (group.getSectionId() == sectionId && cell.getContentId().getOriginId() != 52) {
                // Determines if the item is a highlight or not.
                if (
                        (
                                (
                                        // Paint with highlight each 4th item always and when have an image available.
                                        ((countIteration % COUNT_BREAK_HIGHLIGHT) == 0) && cell.getImageUrl() != null
                                )
                                ||
                                (
                                        // Paint with highlight if is a video and have an image available.
                                        cell.hasVideo() && cell.getImageUrl() != null
                                )
                        )
                ) {
                    // Set highlight type.
                    type = NewsItem.HIGHLIGHT_CELL;
                }

                // Override type if the first item has no image available.
                if (countIteration == 0 && cell.getImageUrl() == null) {
                    // Example: counter values 0, 4 and 8 with an image become highlights. Counter
                    // 0 without an image becomes HIGHLIGHT_NO_IMAGE_CELL.
                    type = NewsItem.HIGHLIGHT_NO_IMAGE_CELL;
                }

                // The builder wraps the same instance, so this changes the type on the incoming
                // cell itself.
                cell = new ContentNewsItem.Builder(cell).setType(type).build();
            }

            return cell;
        };
    }


    /**
     * Add epigraph group cell depending on the group's configuration.
     * @param group group configuration.
     * @return {@link Consumer<List<NewsItem>>}
     */
    private Consumer<List<NewsItem>> appendEpigraphOrPass(NewsGroup group) {
        return newsItems -> {
            // The size check uses the fetched list before duplicates are dropped.
            if (
                    newsItems.size() > 0
                    && group.getTitle() != null
            ) {
                EpigraphNewsItem item = new EpigraphNewsItem(group.getTitle(), group.getSectionId());

                screen.appendEpigraph(item);
            }
        };
    }


    /**
     * Append ads when is required.
     * @param counter count itearations.
     * @return {@link Function<NewsItem, ObservableSource<? extends NewsItem>>}
     */
    private Function<NewsItem, ObservableSource<? extends NewsItem>> appendAds(AtomicInteger counter) {
        // Reads the counter after the map step has advanced it. A value of 1 means one counted
        // cell has passed, so the ad follows it.
        return item -> Observable.create(emitter -> {
             // Opinion cells do not advance the counter, so no ad follows them.
             boolean isValidSection = adsManager.isAdvertisingAvailableInSection(sectionId)
                     && ((ContentNewsItem) item).getContentId().getOriginId() != configuration.getOpinionSectionId();
                emitter.onNext(item);

                // Add ad cell in the 2th position in the list.
                if (counter.get() == 1 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_M, sectionId)
                    );
                }

                // Add ad cell in the 4th position in the list.
                if (counter.get() == 3 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_R_DCHA, sectionId)
                    );
                }

                // Add ad cell in the 9th position in the list.
                if (counter.get() == 8 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_R_IZDA, sectionId)
                    );
                }

                // Add ad cell in the 11th position in the list.
                if (counter.get() == 10 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_NATA, sectionId)
                    );
                }

                // Add ad cell in the 13th position in the list.
                if (counter.get() == 12 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_R_DCHAB, sectionId)
                    );
                }

                // Add ad cell in the 19th position in the list.
                if (counter.get() == 18 && isValidSection) {
                    emitter.onNext(
                            new AdNewsItem(DfpAdsManager.Position.CPM_R_IZDAB, sectionId)
                    );
                }

                emitter.onComplete();
            });
    }

    private void showException(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            screen.showNetworkError();
        } else {
            screen.showDataError();
        }
    }

    /**
     * The user status subscription and a load still in progress are disposed, so nothing reaches
     * the screen after it.
     */
    public void unbind() {
        if (disposableUserManager != null && !disposableUserManager.isDisposed()) {
            disposableUserManager.dispose();
        }
        if (disposableNews != null && !disposableNews.isDisposed()) {
            disposableNews.dispose();
        }
    }

    public void onNewsClick(ContentNewsItem item) {
        // Copies the cell's id and origin into the ContentId type that the screen expects.
        ContentId contentId = new ContentId(
                item.getContentId().getId(),
                item.getContentId().getOriginId()
        );

        screen.navigateToContent(contentId);
    }

    public void refresh() {
        screen.clearList();
        loadNews();
    }

    public void onEpigraphClick(EpigraphNewsItem item) {
        screen.navigateList(item.getSectionId(), item.getTitle());
    }

    /**
     * A null title marks the screen's own section: it takes every cell and shows no epigraph.
     */
    static class NewsGroup {
        private String title;
        private Integer sectionId;

        public NewsGroup(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public NewsGroup(String title, Integer sectionId) {
            this.title = title;
            this.sectionId = sectionId;
        }

        public String getTitle() {
            return title;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        /**
         * Number of news to take from the group; 0 takes all of them.
         * @return Number of news to take.
         */
        public long getItemsToTake() {
            if (title == null) {
                return 0;
            } else {
                return ITEMS_PER_GROUP;
            }
        }
    }
}
