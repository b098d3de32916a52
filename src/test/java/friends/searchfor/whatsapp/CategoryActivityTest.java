/*
 * Robolectric tests that run CategoryActivity against ApiServer on loopback. setUp starts the
 * server, launches the activity and idles until the first category's rows appear. The tests check
 * that a new category replaces both adapters and that a stopped server gives the failure toast.
 * They also check that card controls and list rows open FriendsDetailsActivity with that friend's
 * extras, and which gender image is chosen. Names, genders and counts come from the data file
 * ApiServer loads, so they change with it.
 */
package friends.searchfor.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.StackView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import friends.searchfor.whatsapp.Adapter.EmpFindFreelancerAdapter;
import friends.searchfor.whatsapp.Adapter.SwipeDeckAdapter;
import friends.searchfor.whatsapp.Pojo.Value;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    CategoryActivity activity;
    StackView deck;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Server.start();
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        deck = activity.findViewById(R.id.deck);
        list = activity.findViewById(R.id.list);
        // Spinner position 0 asks for category 1. waitFor returns silently after about 10 s, so a
        // load that never arrives fails at a later assertion, not here.
        Server.waitFor(() -> list.getChildCount() > 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingACategoryShowsItsFriendsInDeckAndList() throws Exception {
        // Category 1 holds two friends, and Asha is the first.
        assertEquals(2, deck.getAdapter().getCount());
        assertEquals("Asha", text(list.getChildAt(0), R.id.image_name));
        ((Spinner) activity.findViewById(R.id.category)).setSelection(1);
        // Old rows stay until the callback swaps adapters, so the test waits for the first row to
        // read Meera. Position 1 means category 2.
        Server.waitFor(() -> text(list.getChildAt(0), R.id.image_name).equals("Meera"));
        assertEquals("Meera", text(list.getChildAt(0), R.id.image_name));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, deck.getAdapter().getCount());
        // Card 2 is built straight from the adapter so its name can be read without the deck
        // having laid it out.
        assertEquals("Tom", text(deck.getAdapter().getView(2, null, deck), R.id.name));
    }

    @Test
    public void failedLoadIsTold() throws Exception {
        // With the server stopped, the connection is refused and onFailure shows the toast. stop
        // clears the server array, so the start in finally really reloads and restarts it for the
        // other tests.
        ApiServer.stop();
        try {
            ((Spinner) activity.findViewById(R.id.category)).setSelection(2);
            Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            Server.start();
        }
        assertEquals("Could not load friends", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the control, takes the intent Robolectric recorded instead of launching it, and
     * checks that it targets FriendsDetailsActivity. It then starts that activity with the intent
     * and compares the four fields, which proves the adapters' extra keys match the ones the
     * details screen reads.
     */
    private void assertOpensDetails(View control, String name, String gender, String mobile, String msg) {
        control.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        FriendsDetailsActivity details = Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup().get();
        // android.R.id.content is the frame that holds the inflated layout, so every field can be
        // found from it.
        View root = details.findViewById(android.R.id.content);
        assertEquals(name, text(root, R.id.name));
        assertEquals(gender, text(root, R.id.gender));
        assertEquals(mobile, text(root, R.id.mobile));
        assertEquals(msg, text(root, R.id.short_msg));
    }

    @Test
    public void cardControlsOpenDetailsWithThatCard() {
        // The card at index 1 is Ravi. Both its mobile-number view and its chat button must open
        // Ravi's details.
        View card = deck.getAdapter().getView(1, null, deck);
        assertOpensDetails(card.findViewById(R.id.view_mobileno), "Ravi", "Male", "+1 555 0102", "Looking for friends nearby");
        assertOpensDetails(card.findViewById(R.id.start_chat), "Ravi", "Male", "+1 555 0102", "Looking for friends nearby");
    }

    @Test
    public void listRowOpensDetailsWithThatRow() {
        assertOpensDetails(list.getChildAt(0), "Asha", "Female", "+1 555 0101", "Hi, happy to chat");
    }

    @Test
    public void onlyExactlyMaleGetsTheMaleImage() {
        // Only the gender is set; the other fields stay null, so this checks image choice alone.
        ArrayList<Value> values = new ArrayList<>();
        for (String gender : new String[] {"Male", "male", "Female"}) {
            Value value = new Value();
            value.user_gender = gender;
            values.add(value);
        }
        RecyclerView.Adapter<EmpFindFreelancerAdapter.ViewHolder> rows = new EmpFindFreelancerAdapter(activity, values);
        SwipeDeckAdapter cards = new SwipeDeckAdapter(values, activity);
        // The match is exact and case-sensitive: only "Male" gets the male drawable, while "male"
        // and "Female" both get the female one.
        int[] expected = {R.drawable.male, R.drawable.female, R.drawable.female};
        for (int i = 0; i < 3; i++) {
            EmpFindFreelancerAdapter.ViewHolder row = rows.createViewHolder(list, i);
            rows.bindViewHolder(row, i);
            // The row and the card for the same position must agree.
            for (View view : new View[] {row.itemView, cards.getView(i, null, deck)}) {
                ImageView image = view.findViewById(R.id.profile_image);
                // The shadow records which resource id the drawable was loaded from, which lets
                // the test compare images by id.
                assertEquals(expected[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
