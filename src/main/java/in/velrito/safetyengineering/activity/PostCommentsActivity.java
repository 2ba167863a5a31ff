/*
 * Shows the comments of one post as a list that grows page by page, and lets the user add a
 * comment. onCreate reads the post id, builds the views, wires the add button, sets up the list
 * with a scroll listener and loads page 1. When the scroll view reaches the bottom, the listener
 * raises page and calls loadComments, whose callback appends to the comments list and notifies the
 * adapter. The hasMore and loading flags decide whether scrolling may request more. A submitted
 * comment is posted, then the list reloads from page 1, and the entered name and email are saved
 * to prefill the next dialog.
 */
package in.velrito.safetyengineering.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import in.velrito.safetyengineering.R;
import in.velrito.safetyengineering.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ActivityPostCommentsBinding;
import unnamed.RequestParams;
import unnamed.NetworkUtils;
import unnamed.PrefsManager;
import unnamed.DialogCommentBinding;
import unnamed.ActivityToolbarBinding;
import unnamed.CommentsAdapter;
import unnamed.Comment;

public class PostCommentsActivity extends BaseActivity {

    private ActivityPostCommentsBinding binding;
    private CommentsAdapter adapter;
    /**
     * Created in readIntentExtras, so that call must come before setupRecyclerView hands the list
     * to the adapter.
     */
    private List<Comment> comments;
    private DialogCommentBinding dialogBinding;
    private Dialog dialog;
    /**
     * Stays 0 when the intent carries no "post_id" extra, and is then sent as is in both requests.
     */
    private int postId = 0;
    /**
     * Last page requested. A full reload resets it to 1, each bottom-of-scroll load raises it by
     * one, and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * hasMore becomes true whenever a page returns items and false on an empty page or a 400.
     * loading is true from a scroll-triggered request until its response is handled, so one page
     * is not requested twice.
     */
    private Boolean hasMore = Boolean.FALSE, loading = Boolean.FALSE;

    private void bindListeners() {
        binding.addCommentButton.setOnClickListener(v -> showCommentDialog());
    }

    /**
     * Nested scrolling is off so the outer NestedScrollView does the scrolling, which is why
     * paging hangs on its scroll listener rather than on the RecyclerView's.
     */
    private void setupRecyclerView() {
        adapter = new CommentsAdapter(this, comments);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        binding.scrollView.setOnScrollChangeListener(createScrollListener());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the list and postId must exist before the adapter and the first load, and
        // the binding before any listener is set.
        readIntentExtras();
        initViews();
        bindListeners();
        setupRecyclerView();
        loadComments(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    private void readIntentExtras() {
        comments = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("post_id")) {
            postId = extras.getInt("post_id");
        }
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_comments);
        ActivityToolbarBinding toolbarBinding = binding.toolbarLayout;
        setupToolbar(toolbarBinding.toolbar, toolbarBinding.toolbarTitle, getString(R.string.comments));
    }

    /**
     * Builds a new dialog on every tap and replaces the dialog field, so the dismiss calls in
     * submitComment act on the latest one.
     */
    private void showCommentDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_comment, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // Copies the window's current attributes and changes only the size, so the dialog spans
        // the full width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Prefills the fields with the values saved by an earlier successful submit.
        String name = PrefsManager.getInstance(getApplicationContext()).getString("name");
        String email = PrefsManager.getInstance(getApplicationContext()).getString("email");

        dialogBinding.nameInput.setText(name);
        dialogBinding.emailInput.setText(email);

        dialogBinding.submitButton.setOnClickListener(v -> {
            String newName = dialogBinding.nameInput.getText().toString().trim();
            String newEmail = dialogBinding.emailInput.getText().toString().trim();
            String comment = dialogBinding.commentInput.getText().toString().trim();
            // Fields are checked in order name, email, comment. The first empty one gets an error
            // and focus, and nothing is sent until all three have text after trimming.
            if (newName.isEmpty() && newName.length() == 0) {
                dialogBinding.nameInput.setError(getString(R.string.enter_name));
                dialogBinding.nameInput.requestFocus();
            } else if (newEmail.isEmpty() && newEmail.length() == 0) {
                dialogBinding.emailInput.setError(getString(R.string.enter_email));
                dialogBinding.emailInput.requestFocus();
            } else if (comment.isEmpty() && comment.length() == 0) {
                dialogBinding.commentInput.setError(getString(R.string.enter_comment));
                dialogBinding.commentInput.requestFocus();
            } else {
                submitComment(newName, newEmail, comment);
                // Saved as soon as the request is started, whatever its outcome.
                PrefsManager.getInstance(getApplicationContext()).putString("name", newName);
                PrefsManager.getInstance(getApplicationContext()).putString("email", newEmail);
            }
        });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * The parameter shadows the page field. Page 1 means a full reload: the list is hidden and
     * cleared and the field reset. Any other page appends.
     */
    private void loadComments(int page) {
        if (NetworkUtils.isConnected()) {
            if (page == 1) {
                binding.addCommentButton.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyContainer.setVisibility(View.GONE);
                binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                comments.clear();
                this.page = 1;
            }

            HashMap<String, String> params = RequestParams.commentParams(postId, page);
            Call<List<Comment>> call = ApiClient.getInstance().getApi().getComments(params);
            call.enqueue(new Callback<List<Comment>>() {
                @Override
                public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A non-empty page is appended and keeps paging open. An empty page
                            // ends paging, and the empty-state view is shown only if nothing was
                            // loaded at all.
                            if (response.body().size() > 0) {
                                hasMore = Boolean.TRUE;
                                comments.addAll(response.body());
                                adapter.notifyDataSetChanged();
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.progressLayout.progressBar.setVisibility(View.GONE);
                            } else {
                                if (comments.size() == 0) {
                                    binding.emptyContainer.removeAllViews();
                                    binding.emptyContainer.addView(createEmptyView(PostCommentsActivity.this, getString(R.string.no_comments_error)));
                                    binding.emptyContainer.setVisibility(View.VISIBLE);
                                    binding.progressLayout.progressBar.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                }
                                hasMore = Boolean.FALSE;
                            }
                            // Both flags and the bottom spinner are reset only when a body
                            // arrived. A null body leaves them as they were.
                            loading = Boolean.FALSE;
                            binding.loadMoreProgress.setVisibility(View.GONE);
                            binding.addCommentButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A 400 is taken to mean there are no further pages, so hasMore turns
                        // false and scrolling stops requesting.
                        if (response.code() == 400) {
                            hasMore = Boolean.FALSE;
                            binding.loadMoreProgress.setVisibility(View.GONE);
                        } else
                            onFailure(call, new HttpException(response));
                    }
                }

                // Example: a request for page 3 fails, the field goes back to 2, and the next
                // scroll to the bottom raises it to 3 again.
                @Override
                public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                    // The next scroll asks for this page again.
                    PostCommentsActivity.this.page = page - 1;
                    loading = Boolean.FALSE;
                    binding.loadMoreProgress.setVisibility(View.GONE);
                    binding.addCommentButton.setVisibility(View.VISIBLE);
                    binding.progressLayout.progressBar.setVisibility(View.GONE);
                    AppUtils.showToast(context, getString(R.string.some_thing_wrong));
                }
            });
        }
        // Runs whether or not a request was sent.
        AppUtils.checkConnection(context, binding.getRoot());
    }

    // Loads the next page once the list is scrolled to the bottom.
    private NestedScrollView.OnScrollChangeListener createScrollListener() {
        // scrollY > 0 ignores events at the very top. FOCUS_DOWN is a positive direction, so
        // canScrollVertically is false exactly when the view is at its bottom.
        return (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 0) {
                if (!scrollView.canScrollVertically(View.FOCUS_DOWN) && hasMore && !loading) {
                    // Set before the request so further scroll events during the call fail the
                    // !loading check.
                    loading = Boolean.TRUE;
                    binding.loadMoreProgress.setVisibility(View.VISIBLE);
                    // Example: after the first load page is 1, so reaching the bottom requests
                    // page 2.
                    page = page + 1;
                    loadComments(page);
                }
            }
        };
    }

    /**
     * Without a connection nothing is sent and the dialog stays open. On success the list is
     * rebuilt from page 1 so the new comment appears. On any outcome of a sent request, both the
     * progress and comment dialogs close.
     */
    private void submitComment(String name, String email, String comment) {
        if (NetworkUtils.isConnected()) {
            progressDialog.show();
            HashMap<String, String> params = RequestParams.addCommentParams(postId, name, email, comment);
            Call<Comment> call = ApiClient.getInstance().getApi().addComment(params);
            call.enqueue(new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        loadComments(1);
                        AppUtils.showToast(PostCommentsActivity.this, getString(R.string.comment_submitted));
                    } else
                        AppUtils.showToast(PostCommentsActivity.this, getString(R.string.some_thing_wrong));

                    progressDialog.dismiss();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    dialog.dismiss();
                    AppUtils.showToast(PostCommentsActivity.this, getString(R.string.some_thing_wrong));
                }
            });
        }
        AppUtils.checkConnection(context, binding.getRoot());
    }
}
