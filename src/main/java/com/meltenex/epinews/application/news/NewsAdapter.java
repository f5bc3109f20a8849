/*
 * Backs the RecyclerView of news rows. It holds the row list, picks one of five holder classes per
 * row type, binds each item into its holder and forwards row taps into the two subjects it was
 * given: content rows to one, epigraph rows to the other. Rows are appended through loadNews and
 * appendEpigraph, or all cleared at once. loadNews drops ad rows for a logged-in premium user
 * before appending. The caller owns the subjects and subscribes to them; the adapter only emits
 * into them.
 */
package com.meltenex.epinews.application.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.common.cells.EpigraphCellView;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.application.news.viewholders.AdViewHolder;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.meltenex.ui.cell.DefaultContentCellView;
import com.meltenex.ui.cell.HighlightContentCellView;
import com.meltenex.ui.cell.NoImageHighlightCellView;
import com.meltenex.ui.support.MetadataGravity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PublishSubject<ContentNewsItem> newsItemClick;
    private final PublishSubject<EpigraphNewsItem> epigraphItemClick;
    /**
     * The list starts empty; loadNews copies items in with addAll, so the caller's list is never
     * stored.
     */
    private List<NewsItem> news = new ArrayList<>();
    private UserManager userManager;

    public NewsAdapter(PublishSubject<ContentNewsItem> newsItemClick,
                       PublishSubject<EpigraphNewsItem> epigraphItemClick, UserManager userManager) {
        this.newsItemClick = newsItemClick;
        this.epigraphItemClick = epigraphItemClick;
        this.userManager = userManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // viewType comes from NewsItem.getType(). Any value not listed, including EPIGRAPH_CELL,
        // which onBindViewHolder treats as an epigraph, gets an EpigraphCellView.
        switch (viewType) {
            case NewsItem.HIGHLIGHT_CELL:
                view = new HighlightContentCellView(parent.getContext());
                viewHolder = new HighlightViewHolder(view);
                break;

            case NewsItem.HIGHLIGHT_NO_IMAGE_CELL:
                view = new NoImageHighlightCellView(parent.getContext());
                viewHolder = new NoImageHighlightViewHolder(view);
                break;

            case NewsItem.DEFAULT_CELL:
                view = new DefaultContentCellView(parent.getContext());
                viewHolder = new DefaultViewHolder(view);
                break;

            case NewsItem.AD_CELL:
                view = new FrameLayout(parent.getContext());
                viewHolder = new AdViewHolder(view);
                // Ad holders are kept out of recycling, so the ad view placed in one holder is
                // never reused for another row.
                viewHolder.setIsRecyclable(false);
                break;

            default:
                view = new EpigraphCellView(parent.getContext());
                viewHolder = new EpigraphViewHolder(view);
                break;
        }

        // Every row fills the list's width and takes the height its content needs.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return viewHolder;
    }

    public void clearList() {
        // Replaces the list and sends one full change notification, since every row is gone.
        news = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void loadNews(List<NewsItem> newsList) {
        // Ads are filtered once per batch, using the user status at that moment; ads already in
        // the list stay after a later login.
        List<NewsItem> newsToAppend = removeAdsIfPremiumUser(newsList);
        int oldSize = news.size();
        news.addAll(newsToAppend);
        int newSize = news.size();

        // Example: with 10 rows and 4 appended, positions 10, 11, 12 and 13 are each announced as
        // inserted.
        for (int i = oldSize; i < newSize; i += 1) {
            notifyItemInserted(i);
        }
    }

    private List<NewsItem> removeAdsIfPremiumUser(List<NewsItem> newsList) {
        // The status is read for every batch, and isLogged is only called on it when the batch
        // holds an ad item.
        UserStatus status = userManager.getCurrentStatus().getValue();
        List<NewsItem> newsToAppend = new ArrayList<>();
        for (NewsItem item : newsList) {
            if (item instanceof AdNewsItem) {
                // Keeps an ad unless the user is both logged in and premium.
                if (!(status.isLogged() && status.getCurrentUser().isPremium())) {
                    newsToAppend.add(item);
                }
            } else {
                newsToAppend.add(item);
            }
        }
        return newsToAppend;
    }

    @Override
    public int getItemViewType(int position) {
        // This value comes back as viewType in onCreateViewHolder, so a type and its holder always
        // match.
        return news.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder must implement NewsItemViewHolder, as the four holder classes in this file
        // do.
        NewsItem newsItem = news.get(position);
        ((NewsItemViewHolder) holder).setViewModel(newsItem);

        // AD_CELL rows get no click listener. EPIGRAPH_CELL must be an EpigraphNewsItem and every
        // other type a ContentNewsItem, or the cast throws.
        switch (news.get(position).getType()) {
            case NewsItem.AD_CELL:
                break;

            case NewsItem.EPIGRAPH_CELL:
                EpigraphNewsItem epigraphNews = (EpigraphNewsItem) newsItem;
                // Holders are reused, so each bind sets a new listener that replaces the one from
                // the previous row.
                holder.itemView.setOnClickListener(v -> epigraphItemClick.onNext(epigraphNews));
                break;

            default:
                ContentNewsItem contentNews = (ContentNewsItem) newsItem;
                holder.itemView.setOnClickListener(v -> newsItemClick.onNext(contentNews));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Appends the row after existing rows and notifies its insert.
     */
    public void appendEpigraph(EpigraphNewsItem viewModel) {
        news.add(viewModel);
        notifyItemInserted(news.size() - 1);
    }

    /**
     * Used for EPIGRAPH_CELL and for any unlisted type; binding casts the item to
     * EpigraphNewsItem.
     */
    private class EpigraphViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public EpigraphViewHolder(View itemView) {
            super(itemView); 
        }

        public void setViewModel(NewsItem viewModel) {
            EpigraphNewsItem epigraph = (EpigraphNewsItem) viewModel;
            ((EpigraphCellView) itemView).setTitle(epigraph.getTitle());
        }
    }

    public class HighlightViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public HighlightViewHolder(View itemView) {
            super(itemView);
        }

        public void setViewModel(NewsItem viewModel) {
            // Highlight rows show a subtitle, where the default and no-image rows show the kicker.
            ContentNewsItem newsItem = (ContentNewsItem) viewModel;
            HighlightContentCellView view = (HighlightContentCellView) itemView;
            view.setTitle(newsItem.getTitle());
            view.setSubtitle(newsItem.getSubtitle());
            view.setImageUrl(newsItem.getImageUrl());
            view.isPremium(newsItem.isPremium());

            // The play icon appears only when there is video and an image to lay it over; 0 sets
            // no drawable, so a reused cell drops the icon of its previous row.
            if (newsItem.hasVideo() && newsItem.getImageUrl() != null) {
                view.setMetadataGravity(MetadataGravity.END_BOTTOM);
                view.setMetadata(R.drawable.ic_play);
            } else {
                view.setMetadata(0);
            }
        }
    }

    public class NoImageHighlightViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public NoImageHighlightViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No image is set on this cell; only kicker, title and the premium flag are shown.
         */
        public void setViewModel(NewsItem viewModel) {
            ContentNewsItem newsItem = (ContentNewsItem) viewModel;
            NoImageHighlightCellView view = (NoImageHighlightCellView) itemView;
            view.setKicker(newsItem.getKicker());
            view.setTitle(newsItem.getTitle());
            view.isPremium(newsItem.isPremium());
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        public void setViewModel(NewsItem viewModel) {
            ContentNewsItem newsItem = (ContentNewsItem) viewModel;
            DefaultContentCellView view = (DefaultContentCellView) itemView;
            view.setTitle(newsItem.getTitle());
            view.setKicker(newsItem.getKicker());
            view.isPremium(newsItem.isPremium());
            view.setImageUrl(newsItem.getImageUrl());

            if (newsItem.hasVideo() && newsItem.getImageUrl() != null) {
                view.setMetadataGravity(MetadataGravity.END_BOTTOM);
                // This row uses the platform's play icon, where the highlight row uses the app's
                // own.
                view.setMetadata(android.R.drawable.ic_media_play);
            } else {
                view.setMetadata(0);
            }
        }
    }

    /**
     * Lets onBindViewHolder fill any holder without knowing its class.
     */
    public interface NewsItemViewHolder {
        void setViewModel(NewsItem viewModel);
    }
}
