/*
 * Supplies card views for an AdapterView-style container from a list of Value records, with one
 * card per record and the record itself as the item. Each getView call inflates a new test_card
 * view and fills in an avatar chosen by gender, the name, the gender text and a mobile-number
 * prompt. The prompt text and the start-chat button both open FriendsDetailsActivity with the same
 * four extras taken from that record. The constructor stores the caller's list, so the count and
 * item lookups always read the current contents of that list.
 */
package friends.searchfor.whatsapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import friends.searchfor.whatsapp.FriendsDetailsActivity;
import friends.searchfor.whatsapp.Pojo.Value;
import friends.searchfor.whatsapp.R;

import java.util.ArrayList;

public class SwipeDeckAdapter extends BaseAdapter {
    /**
     * This default is replaced by the constructor argument before any adapter method can run.
     */
    ArrayList<Value> valueArrayList=new ArrayList<>();
    String carditem;
    LayoutInflater layoutInflater;
    private Context context;
    public SwipeDeckAdapter(ArrayList<Value> valueArrayList, Context context) {
        this.valueArrayList=valueArrayList;
        this.context = context;
        // Fetches the inflater once from the given context, and every card is inflated with it.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }




    @Override
    public int getCount() {
        return valueArrayList.size();
    }

    /**
     * Returns the Value record itself rather than a copy or a view of it.
     */
    @Override
    public Object getItem(int position) {
        return valueArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever records before it are added or
        // removed.
        return position;
    }


    /**
     * convertView is never used, so every call inflates and fills a new card instead of refilling
     * a recycled one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // inflate the layout for each list row





        View view = layoutInflater.inflate(R.layout.test_card, parent, false);
        TextView txt_gender = view.findViewById(R.id.gender);
        TextView txt_viewMobileNo = view.findViewById(R.id.view_mobileno);
        Button btn_startChat = view.findViewById(R.id.start_chat);
        ImageView img_profile = view.findViewById(R.id.profile_image);
        TextView txt_name = view.findViewById(R.id.name);

        // Only the exact string "Male" selects the male drawable; any other value, whatever its
        // case, selects the female one, and a null gender throws.
        if (valueArrayList.get(position).getUser_gender().equals("Male")){
            img_profile.setImageResource(R.drawable.male);


        }else {
            img_profile.setImageResource(R.drawable.female);

        }

        txt_name.setText(valueArrayList.get(position).getName());
        txt_viewMobileNo.setText("✆ View Mobile Number");

        txt_gender.setText("\uD83D\uDC6C "+valueArrayList.get(position).getUser_gender());

        // Both click handlers build identical intents, so tapping the mobile-number text and
        // tapping the chat button open the same detail screen with the same data.
        txt_viewMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys must match the ones the detail screen reads; they are the same keys the
                // list adapter uses.
                Intent iMain = new Intent(context, FriendsDetailsActivity.class);
                iMain.putExtra("Gender_",valueArrayList.get(position).getUser_gender());
                iMain.putExtra("Mobile_",valueArrayList.get(position).getMobile_no());
                iMain.putExtra("Name_",valueArrayList.get(position).getName());
                iMain.putExtra("ShortMsg_",valueArrayList.get(position).getShort_message());
                context.startActivity(iMain);
            }
        });

        btn_startChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMain = new Intent(context, FriendsDetailsActivity.class);
                iMain.putExtra("Gender_",valueArrayList.get(position).getUser_gender());
                iMain.putExtra("Mobile_",valueArrayList.get(position).getMobile_no());
                iMain.putExtra("Name_",valueArrayList.get(position).getName());
                iMain.putExtra("ShortMsg_",valueArrayList.get(position).getShort_message());
                context.startActivity(iMain);
            }
        });

        // The view goes back to the container fresh, with its two listeners bound to this
        // position.
        return view;


    }



}
