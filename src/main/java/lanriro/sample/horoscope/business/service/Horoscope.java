/*
 * Maps a sign number to a fixed fortune text held in a class-level map that the static block fills
 * once when the class loads; doHoroscope only reads it, so every instance shares the same texts.
 */
package lanriro.sample.horoscope.business.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 星占いロジッククラス。
 * 結果格納用連想配列horoscopesMapはクラス変数とし、静的イニシャライザで初期化される。
 */

public class Horoscope {

	// 星座を表す数値と運勢の文言 静的フィールドとする
	private static final Map<Integer, String> horoscopesMap = new HashMap<Integer, String>();
	static {
		horoscopesMap.put(1, "何かチャレンジしたいことを始める絶好のチャンスです");
		horoscopesMap.put(2, "運勢的に安定した一日となりそうです");
		horoscopesMap.put(3, "探し物が見つかります");
		horoscopesMap.put(4, "友人の良きアドバイスや協力が得られるときです");
		horoscopesMap.put(5, "精神的なダメージを乗り越えられる日です");
		horoscopesMap.put(6, "自分を取り巻く環境がより良い方向に向かうときです");
		horoscopesMap.put(7, "あなたを取り巻く環境が変化していくときです");
		horoscopesMap.put(8, "あなたの周りで大きな幸運の変化が見られます");
		horoscopesMap.put(9, "何かにつけて経済的な面での話題があります");
		horoscopesMap.put(10, "趣味や習い事には積極的に挑戦するといいでしょう");
		horoscopesMap.put(11, "とてもツイていると感じるでしょう");
		horoscopesMap.put(12, "とてもよい出会いがあるでしょう");
		horoscopesMap.put(13, "あなたは何座でしょうか？");// 該当する星座がないとき
	}

	/**
	 * 本日の運勢を渡す。 静的なフィールドにアクセスするが、
	 * 初期化後は読み取りのみのため、同期は取らない。
	 * 
	 * @param constellation 星座を表す数値
	 * @return 文章化された運勢
	 */
	public String doHoroscope(int constellation) {
		String result = horoscopesMap.get(constellation);
		if (result == null) {
			// Any number outside 1 to 12, for example 0 or 14, finds no entry and gets the key 13
			// text, so the method never returns null.
			return horoscopesMap.get(13);
		}
		return result;
	}
}
