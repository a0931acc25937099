package app.doubts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;

import app.generated.outline.support.ImageRequests;

import com.learnoset.R;

import app.data.SavedValues;

import java.util.List;

public class DoubtsAdapter extends RecyclerView.Adapter{

    public List<DoubtItem> doubts;
    public String userId;

    public DoubtsAdapter(List<DoubtItem> doubts, Context context) {
        this.doubts = doubts;
        this.userId = SavedValues.getString(Strings.getSavedUserIdKey(context),"",context);
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ImageRequests.inflate(parent, R.layout.doubts_adapter_layout,null);
        return new DoubtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoubtViewHolder viewHolder = (DoubtViewHolder) holder;
        DoubtItem doubt = doubts.get(position);
        if (doubt.senderId.equals(userId)){
            viewHolder.time1View.setVisibility(View.GONE);
            viewHolder.time2View.setVisibility(View.VISIBLE);
            viewHolder.layout1.setVisibility(View.GONE);
            viewHolder.layout2.setVisibility(View.VISIBLE);
            viewHolder.message2View.setText(doubt.message);
            viewHolder.time2View.setText(doubt.time);
        }else{
            viewHolder.time1View.setVisibility(View.VISIBLE);
            viewHolder.time2View.setVisibility(View.GONE);
            viewHolder.layout1.setVisibility(View.VISIBLE);
            viewHolder.layout2.setVisibility(View.GONE);
            viewHolder.message1View.setText(doubt.message);
            viewHolder.time1View.setText(doubt.time);
            viewHolder.userNameView.setText(doubt.senderName);
        }
    }

    @Override
    public int getItemCount() {
        return doubts.size();
    }

    public static class DoubtViewHolder extends RecyclerView.ViewHolder {

        public final TextView userNameView,message1View,message2View,time1View,time2View;
        public final LinearLayout layout1,layout2;

        public DoubtViewHolder(@NonNull View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.userfullname);
            message1View = itemView.findViewById(R.id.message1);
            message2View = itemView.findViewById(R.id.message2);
            time1View = itemView.findViewById(R.id.msg1Time);
            time2View = itemView.findViewById(R.id.msg2Time);
            layout1 = itemView.findViewById(R.id.msg1Layout);
            layout2 = itemView.findViewById(R.id.msg2Layout);
        }
    }
}
