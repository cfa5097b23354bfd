/*
 * Common screen actions: messages, loading and empty states, content, retry, back navigation,
 * refresh and dialog dismissal.
 */
package app.view;

/**
 * Common screen view
 */
public interface ScreenView {
  void showMessage(String msg);

  void showLoading();

  void hideLoading();

  void showEmptyState();

  void onRetry();

  void showContent();

  void navigateBack();

  void refreshView();

  void dismissDialog();

}
