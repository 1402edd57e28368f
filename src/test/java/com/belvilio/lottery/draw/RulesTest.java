/*
 * Calls LotteryActivity's number rules directly: building 1..n, shuffling, picking a run, the
 * settings array for each game and the colour band of each ball. Where an instance is needed, it
 * opens one through the hub.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.*;

import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void genArrayCountsFromOne() {
		assertArrayEquals(new int[] {1, 2, 3, 4, 5}, LotteryActivity.GenArray(5));
		assertEquals(0, LotteryActivity.GenArray(0).length);
	}

	@Test
	public void shuffleArrayReordersTheSameNumbersInPlace() {
		int[] numbers = LotteryActivity.GenArray(50);
		int[] shuffled = LotteryActivity.shuffleArray(numbers);

		assertSame(numbers, shuffled);
		// A shuffle of 50 numbers that leaves every one in place is so unlikely that equality is
		// taken to mean no shuffle happened.
		assertFalse(Arrays.equals(LotteryActivity.GenArray(50), shuffled));
		Arrays.sort(shuffled);
		assertArrayEquals(LotteryActivity.GenArray(50), shuffled);
	}

	@Test
	public void pickNumbersTakesADistinctRunOfTheArraySortedWhenAsked() {
		int[] array = LotteryActivity.GenArray(6);
		int[] unsorted = {60, 10, 50, 20, 40, 30};
		for (int i = 0; i < 200; i++) {
			// All but one, so that any start past the first would run off the end.
			int[] run = LotteryActivity.PickNumbers(5, array, false);
			// GenArray(6) holds i + 1 at index i, so the first value picked gives the start index.
			// The run must be the next 5 in array order, which here is 1..5 or 2..6.
			assertArrayEquals(Arrays.copyOfRange(array, run[0] - 1, run[0] + 4), run);

			int[] sorted = LotteryActivity.PickNumbers(3, unsorted, true);
			// Strict order also shows the three numbers are distinct, and 200 rounds cover the
			// random starts.
			assertTrue(sorted[0] < sorted[1] && sorted[1] < sorted[2]);
		}
	}

	@Test
	public void getLotSettingsGivesEachGame() {
		LotteryActivity lottery = App.open(R.id.button2);
		// Rows are lot_type 1 to 5. The first two columns are the main count and the top number,
		// and the last two are the special count and its top. So type 3 gives 5 of 50 and 2 of 11,
		// and type 5 gives zeros.
		int[][] games = {{5, 56, 1, 1, 46}, {5, 59, 1, 1, 39}, {5, 50, 1, 2, 11}, {6, 49, 0, 0, 0}, {0, 0, 0, 0, 0}};
		for (int type = 1; type <= 5; type++) {
			App.prefs().edit().putString("lot_type", String.valueOf(type)).commit();
			assertArrayEquals("lot_type " + type, games[type - 1], lottery.GetLotSettings());
		}
	}

	@Test
	public void getLotSettingsTakesOnlyCustomGamesWithinTheLimits() {
		LotteryActivity lottery = App.open(R.id.button2);
		String[][] customs = {{"6", "99"}, {"1", "2"}, {"5", "5"}, {"7", "59"}, {"0", "59"}, {"5", "100"}, {"five", "59"}, {"5", ""}};
		for (String[] custom : customs) {
			App.prefs().edit().putBoolean("is_custom", true).putString("ball_num", custom[0]).putString("ball_max", custom[1]).commit();
			// Only the first two rows are valid, and rows are matched by reference. The others are
			// rejected and give five zeros: count not below top, count 0 or 7, top 100, and text
			// that is not a number.
			int[] expected = custom == customs[0] || custom == customs[1]
					? new int[] {Integer.parseInt(custom[0]), Integer.parseInt(custom[1]), 0, 0, 0} : new int[5];
			assertArrayEquals(custom[0] + " of " + custom[1], expected, lottery.GetLotSettings());
		}
	}

	@Test
	public void decideColorGivesEachTenNumbersTheirBall() {
		LotteryActivity lottery = App.open(R.id.button2);
		View ball = new View(lottery);
		// Pairs at the band edges. Numbers go by tens from blue 1..9 to black 50..59, then light
		// blue, grey, pink, and grey again for the nineties.
		int[][] bands = {{1, R.drawable.blue_bila100px}, {9, R.drawable.blue_bila100px}, {10, R.drawable.orange_bila100px},
				{29, R.drawable.yellow_bila100px}, {30, R.drawable.red_bila100px}, {45, R.drawable.green_bila100px},
				{59, R.drawable.black_bila100px}, {60, R.drawable.light_blue_bila100px}, {75, R.drawable.grey_bila100px},
				{89, R.drawable.pink_bila100px}, {99, R.drawable.grey_bila100px}};
		for (int[] band : bands) {
			lottery.decide_color(band[0], ball);
			assertEquals("ball " + band[0], band[1], App.background(ball));
		}
	}
}
