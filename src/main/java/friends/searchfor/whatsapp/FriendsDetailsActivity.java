/*
 * Copies four string extras from the launching intent into their TextViews. The keys, with their
 * trailing underscore, must match those the deck and list adapters put, as CategoryActivityTest
 * checks. A missing extra gives null, which TextView shows as empty text.
 */
package friends.searchfor.whatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the friend that a card or a list row sends, under the extras the adapters put.
 */
public class FriendsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_details);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("Name_"));
        ((TextView) findViewById(R.id.gender)).setText(intent.getStringExtra("Gender_"));
        ((TextView) findViewById(R.id.mobile)).setText(intent.getStringExtra("Mobile_"));
        ((TextView) findViewById(R.id.short_msg)).setText(intent.getStringExtra("ShortMsg_"));
    }
}
