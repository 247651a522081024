/*
 * Lists a fixed set of speed multipliers and marks the row whose value equals currentSpeed.
 * Tapping a row makes its value current. When a listener is registered, the tap also reports the
 * new speed and whether it is higher than the old one, then redraws all rows. setCurrentSpeed lets
 * the caller move the mark from outside.
 */
package com.garsalix.threescreen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.colors.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.ViewHolder> {
  private List<Float> speeds;
  private Context context;
  private SpeedAdapter.SpeedChangeListener listener;
  /**
   * Starts at 1.0, which is one of the listed values, so one row is marked on first display.
   */
  private float currentSpeed = 1.0f;


  public SpeedAdapter(Context context) {
    this.context = context;
    loadSpeeds();
  }

  @Override public int getItemCount() {
    return speeds.size();
  }

  private void loadSpeeds() {
    speeds = new ArrayList<>();
    // Steps of 25 from 75 give 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0, six entries; the bound 201
    // makes 200 inclusive.
    for (int i = 75; i < 201; i += 25) {
      speeds.add(((float) i) / 100);
    }
  }

  @NonNull @Override public SpeedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_speed, viewGroup, false);
    return new SpeedAdapter.ViewHolder(view);
  }

  public void setOnSpeedChangeListener(SpeedAdapter.SpeedChangeListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(@NonNull SpeedAdapter.ViewHolder holder, final int position) {
    // Float's string form gives labels such as 1.0X and 0.75X.
    holder.speedText.setText(speeds.get(position) + "X");
    // Exact float equality. Every listed value is a multiple of a quarter, which floats hold
    // exactly, so a tapped value matches its own row on rebind.
    if (speeds.get(position) == currentSpeed) {
      holder.speedText.setTextColor(ResourceUtils.getColor(R.color.cl_ff0099ff));
      holder.speedBall.setVisibility(View.VISIBLE);
    } else {
      holder.speedText.setTextColor(ResourceUtils.getColor(R.color.cl_ffffffff));
      holder.speedBall.setVisibility(View.GONE);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The direction is computed before currentSpeed is overwritten. From 1.0, tapping 1.5
        // reports true and tapping 0.75 reports false.
        boolean increased = speeds.get(position) > currentSpeed;
        currentSpeed = speeds.get(position);
        // Without a listener, currentSpeed still changes but no redraw is requested.
        if (listener != null) {
          listener.onSpeedChanged(currentSpeed, increased);
          notifyDataSetChanged();
        }
      }
    });
  }

  public float getCurrentSpeed() {
    return currentSpeed;
  }

  public interface SpeedChangeListener {
    void onSpeedChanged(float speed, boolean increased);
  }

  /**
   * Redraws all rows, so a value that is not in the list leaves every row unmarked.
   */
  public void setCurrentSpeed(float currentSpeed) {
    this.currentSpeed = currentSpeed;
    notifyDataSetChanged();

  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.speed_text) TextView speedText;
    @BindView(R.id.speed_ball) View speedBall;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
