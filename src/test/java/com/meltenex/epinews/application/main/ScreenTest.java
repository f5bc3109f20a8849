package com.meltenex.epinews.application.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.AppTest;

import java.util.ArrayList;
import java.util.List;

/** Reads a list's rows as a user sees them: each one scrolled into view first. */
public abstract class ScreenTest extends AppTest {

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell class of each row, e.g. HighlightContentCellView (an ad row is a FrameLayout). */
    protected static List<String> rowKinds(RecyclerView list) {
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            kinds.add(row(list, i).getClass().getSimpleName());
        }
        return kinds;
    }

    protected static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(visibleTexts(row(list, i)));
        }
        return texts;
    }
}
