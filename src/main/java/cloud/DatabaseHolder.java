package cloud;

import android.content.Context;

import app.db.greendao.DaoSession;
import databaseinit.DatabaseFactory;

public class DatabaseHolder {

  private static Context context;

  private static volatile DaoSession database;

  /**
   * Double-checked lazy init. The field is volatile, and setContext must run first or the
   * session is built with a null context.
   */
  public static DaoSession getDatabase() {
    if (database == null) {
      synchronized (DatabaseHolder.class) {
        if (database == null) {
          database = DatabaseFactory.createSession(context);
        }
      }
    }
    return database;
  }

  public static void setContext(Context appContext) {
    context = appContext;
  }

}
