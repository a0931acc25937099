/*
 * RecyclerView adapter for the row of numbered question markers in a quiz. Each marker shows its
 * one-based position. An item whose isCurrent flag is set is drawn as a raised, rounded card in
 * the primary color; the others are flat and transparent. The adapter only reflects the flags on
 * the QuestionItem objects and never changes them.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.learnoset.R;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Not final, so the list can be replaced; it is read directly, without a copy.
     */
    public List<QuestionItem> questions;
    public final Context context;

    public QuestionAdapter(List<QuestionItem> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public QuestionAdapter.QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout parameters from XML are not applied.
        return new QuestionAdapter.QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_questions_adapter_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionAdapter.QuestionViewHolder holder, int position) {
        QuestionItem item = questions.get(position);

        // Position 0 shows "1" and position 4 shows "5"; the number comes from the position, not
        // from the item.
        holder.numberText.setText(position + 1 + "");
        // Both branches set text color, elevation, radius and background because recycled holders
        // keep the last style applied to them; styling only the current case would leave old
        // highlights on other markers.
        if (item.isCurrent) {
            holder.numberText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.cardView.setCardElevation(10f);
            holder.cardView.setRadius(40f);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.numberText.setTextColor(Color.parseColor("#424242"));
            holder.cardView.setCardElevation(0f);
            holder.cardView.setRadius(0f);
            // Color 0 is fully transparent, so the card background vanishes.
            holder.cardView.setCardBackgroundColor(0);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final CardView cardView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.quizQuestion);
            cardView = itemView.findViewById(R.id.rootLayout);
        }
    }

}
