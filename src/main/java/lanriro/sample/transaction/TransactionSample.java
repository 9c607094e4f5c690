/*
 * Command-line demo that moves 100000 from account 1 to account 2 inside one JDBC transaction
 * against an HSQLDB server, printing all ACCOUNT rows before the transfer and again after a
 * successful commit. main opens the connection, turns off auto-commit and passes the same
 * Connection to each read and update so they all belong to one transaction; it commits after the
 * second update, rolls back on any SQLException and closes the connection in finally. Each helper
 * prepares and closes its own statement.
 */
package lanriro.sample.transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TransactionSample {
	/**
	 * 実習用のクライアントです
	 * 
	 * @param args
	 *            引数
	 */
	public static void main(String[] args) {
		// コネクション
		Connection conn = null;
		try {
			// コネクション獲得
			conn = getConnection();
			// ドライバをロードできない場合は終了します
			if (conn == null) {
				return;
			}
			// 取引処理前預金状況
			displayAccount(conn);
			// トランザクション開始
			conn.setAutoCommit(false);

			// 同一トランザクションで処理するため、各メソッドに同じConnectionの参照を渡します

			int nakahara_account = getAccount(1, conn);
			// 主人公の取引（出金）
			updateAccount(1, nakahara_account - 100000, conn);
			// 友人の取引（入金）
			int friend_account = getAccount(2, conn);
			// With balances 500000 and 200000 the updates write 400000 and 300000; both stay
			// uncommitted until commit, so a failure in between lets the rollback below restore
			// the first account.
			updateAccount(2, friend_account + 100000, conn);

			// トランザクション終了
			conn.commit();
			// 取引処理後預金状況
			displayAccount(conn);
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				if (conn != null) {
					// rollback undoes only work done since auto-commit was switched off; conn is
					// null-checked because getConnection itself may throw before it is assigned.
					conn.rollback();
				}
			} catch (SQLException e1) {
				System.out.println("ロールバックに失敗しました");
				e1.printStackTrace();
			}
		} finally {
			try {
				// This also runs after the early return for a missing driver, where conn is null
				// and closeConnection does nothing.
				closeConnection(conn);
			} catch (SQLException e) {
				System.out.println("Conectionのクローズに失敗しました");
				e.printStackTrace();
			}
		}
	}

	/**
	 * ユーザーの口座残高を取得します。
	 * 
	 * @param id
	 *            ユーザーID
	 * @param conn
	 *            コネクション
	 * @return 残高（該当なしの場合は0）
	 * @throws SQLException
	 *             サーバーエラー
	 */
	private static int getAccount(int id, Connection conn) throws SQLException {

		String selectBalanceSql = "SELECT BALANCE FROM ACCOUNT WHERE ID =?";
		PreparedStatement pstmt = null;
		try {

			pstmt = conn.prepareStatement(selectBalanceSql);
			pstmt.setInt(1, id);
			ResultSet rs = pstmt.executeQuery();
			if (!rs.next()) {
				// An ID with no row reads as 0 rather than raising an error, so main carries on
				// with that value.
				return 0;
			}
			return rs.getInt(1);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					System.out.println("PreparedStatementのcloseに失敗しました");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * ユーザーの口座残高を更新します。
	 * 
	 * @param id
	 *            ユーザーID
	 * @param balance
	 *            設定する残高
	 * @param conn
	 *            コネクション
	 * @throws SQLException
	 *             サーバーエラー
	 */
	private static void updateAccount(int id, int balance, Connection conn)
			throws SQLException {

		String updateAccountSql = "UPDATE  ACCOUNT SET BALANCE = ? WHERE ID =?";
		PreparedStatement pstmt = null;
		try {

			pstmt = conn.prepareStatement(updateAccountSql);
			pstmt.setInt(1, balance);
			pstmt.setInt(2, id);

			pstmt.executeUpdate();
			System.out.println(id + "の残高を" + balance + "にしました");

		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (SQLException e) {
					System.out.println("PreparedStatementのcloseに失敗しました");
					e.printStackTrace();
				}
		}
	}

	/**
	 * 預金情報一覧を表示します。
	 * 
	 * @param conn
	 *            コネクション
	 * @throws SQLException
	 *             サーバーエラー
	 */
	private static void displayAccount(Connection conn) throws SQLException {
		String selectAccountSql = "SELECT ID, NAME, BALANCE FROM ACCOUNT";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(selectAccountSql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				System.out.println("id:" + rs.getInt(1) + "  name:"
						+ rs.getString(2) + "  balance:" + rs.getInt(3));
			}
		} finally {

			if (pstmt != null)
				try {
					pstmt.close();
				} catch (SQLException e) {
					System.out.println("PreparedStatementのcloseに失敗しました");
					e.printStackTrace();
				} finally {
					try {
						// rs is assigned only after pstmt, so it can be non-null only when pstmt
						// is, which is why its close sits inside this branch; the inner finally
						// still closes it if closing pstmt fails.
						if (rs != null) {
							rs.close();
						}
					} catch (SQLException e) {
						System.out.println("ResultSetのcloseに失敗しました");
						e.printStackTrace();
					}
				}
		}

	}

	/**
	 * コネクションの接続を解除します。
	 * 
	 * @param conn
	 *            コネクション
	 * @throws SQLException
	 *             サーバーエラー
	 */
	private static void closeConnection(Connection conn) throws SQLException {
		if (conn != null) {
			conn.close();
		}
	}

	/**
	 * コネクションを取得します。
	 * 
	 * @return コネクション（ドライバをロードできない場合はnull）
	 * @throws SQLException
	 *             サーバーエラー
	 */
	private static Connection getConnection() throws SQLException {

		// DB接続URL
		String dbUrl = "jdbc:hsqldb:hsql://localhost";
		// DBユーザ名
		String dbUser = "SA";
		// DBパスワード
		String dbPassword = "";
		// JDBCドライバ
		String driver = "org.hsqldb.jdbcDriver";
		try {
			// Loading the class lets the HSQLDB driver register itself with DriverManager, which
			// the getConnection call below needs to find a driver for the jdbc:hsqldb URL.
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			System.out.println("JDBCドライバ[" + driver + "]をロードできませんでした。");
			e.printStackTrace();
			return null;
		}
		return DriverManager.getConnection(dbUrl, dbUser, dbPassword);
	}
}
