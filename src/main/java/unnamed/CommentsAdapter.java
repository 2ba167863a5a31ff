/*
 * Shows comments in a RecyclerView, one inflated row per item. It keeps the very list it was
 * given, so changes to that list appear once the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.velrito.safetyengineering.R;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Comment> comments;

    public CommentsAdapter(Context context, List<Comment> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because ViewHolder is abstract; item_comment's root must
        // be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Text is author, comma, date, newline, content; a null field prints as "null".
        Comment comment = comments.get(position);
        ((TextView) holder.itemView).setText(comment.author_name + ", " + comment.date + "\n" + comment.content);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
