package app.core.slider;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.learnoset.R;

import java.util.List;

public class DotAdapter extends RecyclerView.Adapter<DotAdapter.DotViewHolder> {

    public List<Boolean> states;

    public DotAdapter(List<Boolean> states) {
        this.states = states;
    }

    @Override
    public DotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dot_adapter_layout, null);
        return new DotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DotViewHolder holder, int position) {
        if(states.get(position)) {
            holder.dotView.setBackgroundResource(R.drawable.round_back_green1000);
        }else {
            holder.dotView.setBackgroundResource(R.drawable.round_back_gray1000);
        }
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public static class DotViewHolder extends RecyclerView.ViewHolder {

        public final View dotView;

        public DotViewHolder(@NonNull View itemView) {
            super(itemView);

            dotView = itemView.findViewById(R.id.dotView);
        }
    }
}
