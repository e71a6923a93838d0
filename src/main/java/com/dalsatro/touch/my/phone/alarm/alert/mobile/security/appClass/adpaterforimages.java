/*
 * Lists image files in a RecyclerView, one item per array entry, and shows each one from its file
 * URI. A tap puts a showimages fragment for that URI into the container and adds the change to the
 * back stack, so Back pops it and the list returns. The context must be a FragmentActivity whose
 * layout has that container, or the cast in the click handler fails.
 */
package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.appClass;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.Fragments.showimages;
import com.dalsatro.touch.my.phone.alarm.alert.mobile.security.R;

import java.io.File;

/**
 * One item per saved image. Tapping an item shows that image alone in the dashboard's container;
 * Back returns to the list.
 */
public class adpaterforimages extends RecyclerView.Adapter<adpaterforimages.ViewHolder> {
    File[] files;
    Context context;

    public adpaterforimages(File[] files, Context context) {
        this.files = files;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click listener can capture it. Holders are reused, so the listener is
        // set again on each bind and a reused holder opens the image now at its position.
        final Uri uri = Uri.fromFile(files[position]);
        holder.imageView.setImageURI(uri);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new showimages(uri))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemImage);
        }
    }
}
