/*
 * Shows Course objects as card rows in a RecyclerView, each with a two-color gradient background,
 * an image, the name and the topic count. The constructor reads the display width once.
 * onBindViewHolder uses that width to size cards when screenType is "home", and makes cards fill
 * the width for any other type. onCreateViewHolder inflates the row layout into a
 * CourseViewHolder. Each bound card gets a CourseClickListener that saves the course and opens the
 * modules screen. The context must be an Activity, because the constructor casts it.
 */
package app.courses;

import app.generated.outline.support.ImageRequests;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;

import com.learnoset.R;
import com.squareup.picasso.Picasso;

import app.data.SavedValues;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter
{
    public final List<Course> courses;
    public final Context context;
    public final String screenType;
    public final int screenWidth;

    public CourseAdapter(List<Course> courses, Context context, String screenType)
    {
        this.courses = courses;
        this.context = context;
        this.screenType = screenType;
        // getRealMetrics measures the whole display, system bars included; the width is read once
        // here and not updated later.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        CourseViewHolder holder = (CourseViewHolder)viewHolder;
        Course course = courses.get(position);

        if(screenType.equals("home"))
        {
            // For a 1080 px wide screen this is 360 + 135 = 495 px, a little under half the width;
            // integer division drops any remainders.
            int size = (screenWidth/3)+(screenWidth/8);
            holder.rootCard.setLayoutParams(new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        else
        {
            // Any screen type other than "home" falls to this branch.
            holder.rootCard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // colors holds two comma separated colors for the gradient
        String[] courseColors = course.colors.split(",");
        // Each part must be a color that Color.parseColor accepts, such as "#FF8800", or it throws
        // IllegalArgumentException. Spaces after the comma are not trimmed, fewer than two parts
        // throw ArrayIndexOutOfBoundsException, and any extra parts are ignored.
        int bgColorGradient[] = {Color.parseColor(courseColors[0]), Color.parseColor(courseColors[1])};
        // The first color sits at the bottom-left corner and blends into the second at the
        // top-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, bgColorGradient);
        holder.rootLinear.setBackground(gradientDrawable);

        Picasso imageLoader = Picasso.get();
        StringBuilder request = new StringBuilder();
        request.append(SavedValues.getString(Strings.imageBaseUrlPrefKey(context), "", context));
        // Unlike the comment rows, the course image is requested whatever imageUrl holds.
        ImageRequests.load(request, course.imageUrl, imageLoader).into(holder.courseImage, null);
        holder.courseName.setText(course.name);
        // topicCount is a String and is shown as given, so "12" becomes "12 Topics".
        holder.topicsCount.setText(course.topicCount+" Topics");
        // A new listener on every bind keeps a recycled card pointing at the course now at this
        // position.
        holder.rootCard.setOnClickListener(new CourseClickListener(this, course));
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new CourseViewHolder(ImageRequests.inflate(viewGroup, R.layout.courses_adapter_layout, null));
    }

    @Override
    public int getItemCount()
    {
        return courses.size();
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder
    {
        public final LinearLayout rootLinear;
        public final CardView rootCard;
        public final TextView courseName, topicsCount;
        public final ImageView courseImage;

        public CourseViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // All five views are found once per holder and reused on every bind.
            rootLinear = itemView.findViewById(R.id.rootLinear);
            rootCard = itemView.findViewById(R.id.rootLayout);
            courseImage = itemView.findViewById(R.id.courseImg);
            courseName = itemView.findViewById(R.id.courseName);
            topicsCount = itemView.findViewById(R.id.courseTopics);
        }
    }
}
