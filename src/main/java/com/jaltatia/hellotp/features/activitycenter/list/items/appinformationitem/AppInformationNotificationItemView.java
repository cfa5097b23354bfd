/*
 * An activity-list row that shows an app-information message next to a fixed app icon, while the
 * base class handles the timestamp and icon. bindViewModel runs the base bind first, which stores
 * the model and sets the icon and timestamp, and then fills in the message. The presenter has no
 * behaviour: b() builds a new presenter whose two a methods are empty, and a() returns a result of
 * b().
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.appinformationitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.kasa_android.R;

public class AppInformationNotificationItemView
        extends AbstractEventNotificationItemView<MvpView, MvpPresenter<MvpView>, AppInformationViewModel> {

    TextView messageText;

    public AppInformationNotificationItemView(Context context) {
        super(context);
    }

    public AppInformationNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppInformationNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppInformationNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public a_2 a() {
        // Calls b() again, so each call yields a newly built presenter.
        return b();
    }

    @Override
    protected void setupIcon(final ImageView iconView) {
        // The base bind calls this each time a non-null model is bound, so the icon is reset on
        // every bind.
        iconView.setImageResource(R.drawable.notification_kasa_app);
    }

    /**
     * Sets the message text; it does nothing until both the view model and the text view exist.
     */
    private void updateMessage() {
        if (viewModel == null || messageText == null) return;

        messageText.setText(viewModel.getMessage());
    }

    public void bindViewModel(AppInformationViewModel viewModel) {
        // The base bind must run first because it assigns the viewModel field that updateMessage
        // reads. A null model leaves the previous message in place.
        super.bind(viewModel);
        updateMessage();
    }

    @Override
    public MvpPresenter<MvpView> b() {
        // A new anonymous instance is returned on every call, so no presenter state is shared
        // between calls.
        return new MvpPresenter<MvpView>() {
            @Override
            public void a(MvpView mvpView) {

            }

            @Override
            public void a(boolean b) {

            }
        };
    }

    @Override
    protected void onFinishInflate() {
        // The super call finds the timestamp and icon views before this class looks up its own
        // view.
        super.onFinishInflate();

        // The message view is not looked up in the layout editor, so messageText stays null there
        // and updateMessage skips it.
        if (!isInEditMode()) {
            messageText = (TextView) findViewById(R.id.message_text);
        }
    }
}
