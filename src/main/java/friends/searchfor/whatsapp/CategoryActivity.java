/*
 * Loads the friends of whichever category the spinner shows and fills the card deck and the list
 * from one answer. onCreate finds the views and builds the Retrofit service before it attaches the
 * spinner listener. Android reports the spinner's first selection once it is laid out, so category
 * 1 loads without a tap. loadFriends queues an asynchronous call, and Retrofit runs its callback
 * on the main thread. The callback either replaces both adapters or shows one toast for every kind
 * of failure.
 */
package friends.searchfor.whatsapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.StackView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import friends.searchfor.whatsapp.Adapter.EmpFindFreelancerAdapter;
import friends.searchfor.whatsapp.Adapter.SwipeDeckAdapter;
import friends.searchfor.whatsapp.Api.FriendsListApi;
import friends.searchfor.whatsapp.Api.RestApi;
import friends.searchfor.whatsapp.Pojo.FriendsData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the categories. The chosen one's friends are loaded from the API and shown as a card deck
 * and as a list.
 */
public class CategoryActivity extends AppCompatActivity {
    StackView deck;
    RecyclerView list;
    RestApi restApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        deck = findViewById(R.id.deck);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The service is built once per activity and shared by every loadFriends call. Gson maps
        // the JSON keys onto the FriendsData fields by name. The service must exist before the
        // listener is set, because the first selection calls loadFriends.
        restApi = new Retrofit.Builder().baseUrl(RestApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestApi.class);

        ((Spinner) findViewById(R.id.category)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Categories are numbered from 1.
                loadFriends(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each selection starts a new call and earlier calls are not cancelled, so whichever answer
     * arrives last sets the adapters.
     */
    private void loadFriends(int id) {
        restApi.doFriendList(id, new FriendsListApi()).enqueue(new Callback<FriendsData>() {
            @Override
            public void onResponse(Call<FriendsData> call, Response<FriendsData> response) {
                FriendsData data = response.body();
                // A null body, which Retrofit gives for a non-2xx response or an empty one, counts
                // as a failure. So does a status other than "success" in any letter case,
                // including a null status, since the literal is the receiver. In these cases
                // onFailure is called with a null Throwable, so the user sees the same toast as
                // for a network error.
                if (data == null || !"success".equalsIgnoreCase(data.status)) {
                    onFailure(call, null);
                    return;
                }
                // Both adapters get the same ArrayList, so the deck and the list always show the
                // same friends in the same order.
                deck.setAdapter(new SwipeDeckAdapter(data.value, CategoryActivity.this));
                list.setAdapter(new EmpFindFreelancerAdapter(CategoryActivity.this, data.value));
            }

            @Override
            public void onFailure(Call<FriendsData> call, Throwable t) {
                // CategoryActivityTest expects this exact text when the server cannot be reached.
                Toast.makeText(CategoryActivity.this, "Could not load friends", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
