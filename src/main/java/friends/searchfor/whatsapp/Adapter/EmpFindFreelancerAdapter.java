/*
 * Shows a list of Value records as rows inflated from layout_findfreelancer_list, each with an
 * avatar chosen by gender, the name, a fixed mobile-number prompt and the gender text. Tapping a
 * row opens FriendsDetailsActivity with that record's gender, mobile number, name and short
 * message as intent extras. The adapter reads the list passed to its constructor directly, so the
 * row count and bound data follow that list as it stands at each call.
 */
package friends.searchfor.whatsapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import friends.searchfor.whatsapp.FriendsDetailsActivity;
import friends.searchfor.whatsapp.Pojo.Value;
import friends.searchfor.whatsapp.R;

import java.util.ArrayList;

public class EmpFindFreelancerAdapter extends RecyclerView.Adapter<EmpFindFreelancerAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The empty list is only a default, because the constructor replaces it with the caller's
     * list.
     */
    ArrayList<Value> valueArrayList = new ArrayList<>();
    public EmpFindFreelancerAdapter(Context mContext,ArrayList<Value> valueArrayList ) {


        this.valueArrayList = valueArrayList;
        this.mContext = mContext;
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding a position only
     * sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView imageName,tagline,gender,phonenumber;
        LinearLayout parentLayout;
        ImageView profile_image;

        public ViewHolder(View v) {
            super(v);

            profile_image = v.findViewById(R.id.profile_image);
            imageName = v.findViewById(R.id.image_name);
            tagline= v.findViewById(R.id.tagline);
            gender=v.findViewById(R.id.gender);
            phonenumber=v.findViewById(R.id.phonenumber);
            parentLayout=v.findViewById(R.id.parent_layout);
        }
    }

    // Creates the views for the ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_findfreelancer_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {



        // The comparison is exact and case-sensitive, so "male", "MALE" or any other value falls
        // to the female drawable, and a null gender throws here.
        if (valueArrayList.get(position).getUser_gender().equals("Male")){
            viewHolder.profile_image.setImageResource(R.drawable.male);


        }else {
            viewHolder.profile_image.setImageResource(R.drawable.female);

        }


        viewHolder.imageName.setText(valueArrayList.get(position).getName());
        // The number itself is never shown in the row; only this prompt is, and the real number
        // travels to the detail screen as the "Mobile_" extra.
        viewHolder.phonenumber.setText("✆ View Mobile No");
        viewHolder.gender.setText("\uD83D\uDC6C "+valueArrayList.get(position).getUser_gender());

        // The listener captures the position given at bind time; each rebind sets a new listener
        // that replaces the old one on this layout.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen has to read these same four keys, trailing underscores
                // included, to get the values.
                Intent iMain = new Intent(mContext, FriendsDetailsActivity.class);
                iMain.putExtra("Gender_",valueArrayList.get(position).getUser_gender());
                iMain.putExtra("Mobile_",valueArrayList.get(position).getMobile_no());
                iMain.putExtra("Name_",valueArrayList.get(position).getName());
                iMain.putExtra("ShortMsg_",valueArrayList.get(position).getShort_message());
                mContext.startActivity(iMain);
            }
        });

    }


    @Override
    public int getItemCount() {
        return valueArrayList.size();

    }


    /**
     * Ids equal positions, so a record that moves in the list is given a different id.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView never hands a
     * holder built for one position to another, and onCreateViewHolder runs again for every
     * distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
