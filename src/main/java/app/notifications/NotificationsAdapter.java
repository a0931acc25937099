/*
 * Binds NotificationItem rows into a RecyclerView, each showing a date header, title, description
 * and time, and attaches a NotificationClickListener to the row. A row's header is shown by
 * checking the rows above it for the same date. A shown header reads Today or Yesterday when the
 * item's date equals the saved current date or the day before it, and otherwise shows the raw
 * date.
 */
package app.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;

import com.learnoset.R;

import app.data.SavedValues;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows notifications with a date header only on the first row of each date in the list.
 */
public class NotificationsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<NotificationItem> notifications;
    /**
     * Dates whose header has been bound, in the order they are bound.
     */
    public final List<String> dates = new ArrayList<String>();

    public NotificationsAdapter(List<NotificationItem> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters from the XML are not
        // applied.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_adapter_layout, null);
        return new NotificationViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationItem notification = notifications.get(position);

        // A linear scan of the rows above, fine for short lists. The first row of a date shows the
        // header and later rows hide it, however often they are bound.
        boolean isDateExists = false;

        for (int i = 0; i < position; i++) {
            if (notifications.get(i).date.equals(notification.date)) {
                isDateExists = true;
                break;
            }
        }

        if (isDateExists) {
            viewHolder.dateView.setVisibility(View.GONE);
        } else {
            // The header text is set here and then replaced by one of the three labels below.
            dates.add(notification.date);
            viewHolder.dateView.setVisibility(View.VISIBLE);
            viewHolder.dateView.setText(notification.date);

            // The current date comes from the saved JSON under the date key. If nothing is found
            // there, it falls back to the string AppUtils.decrypt returns.
            String today = AppUtils.getStringOrEmpty(SavedValues.getJson(Strings.getDateKey(context), context), AppUtils.decrypt("QXz2sQFfTbVQjE7mH4EDUA==", context));
            // This expects day-month-year parts joined by hyphens with the day first, because
            // split[0] is parsed as the day and split[1] and split[2] are reused as they are.
            String[] split = today.split("-");
            int day = Integer.parseInt(split[0]);
            int previousDay = day - 1;
            String previousDayText = String.valueOf(previousDay);

            String yesterday = String.valueOf(previousDay) + "-" + split[1] + "-" + split[2];

            // This keeps yesterday in two-digit form to match the saved format, so a day part of
            // 07 gives 6 and then 06.
            if (previousDayText.length() == 1) {

                yesterday = "0" + String.valueOf(previousDay) + "-" + split[1] + "-" + split[2];

            }

            String date = notification.date;

            // Matching is exact string equality, so a date in another format or with other padding
            // falls through to the raw text.
            if (date.equals(today)) {
                //TODAY
                viewHolder.dateView.setText("Today");
            } else if (date.equals(yesterday)) {
                viewHolder.dateView.setText("Yesterday");
            } else {
                viewHolder.dateView.setText(date);
            }

        }

        viewHolder.titleView.setText(notification.title);
        viewHolder.descriptionView.setText(notification.description);

        String time = notification.time;
        // The time is parsed as 24-hour time. For example, 14:05:00 is shown as 02:05 PM, with the
        // AM/PM marker uppercased.
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault());
        Date date = null;

        try {
            date = parseFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", java.util.Locale.getDefault());
        // If parsing fails, date stays null and the unparsed time string is shown.
        viewHolder.timeView.setText(date == null ? time : displayFormat.format(date).toUpperCase());

        // Each bind creates a new listener, so a recycled view always opens the notification it
        // currently shows.
        viewHolder.rootLayout.setOnClickListener(new NotificationClickListener(this, notification));

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateView, titleView, descriptionView, timeView;
        public final RelativeLayout rootLayout;


        public NotificationViewHolder(View v) {
            super(v);

            rootLayout = v.findViewById(R.id.rootLayout);

            dateView = v.findViewById(R.id.notification_date);
            titleView = v.findViewById(R.id.notification_title);
            descriptionView = v.findViewById(R.id.notification_description);
            timeView = v.findViewById(R.id.notification_time);
        }
    }
}
