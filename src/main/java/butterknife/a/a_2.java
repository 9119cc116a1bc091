package butterknife.a;

import android.view.View;

/*
Click listener that ignores further clicks until the posted reset has run.
 */
public abstract class a_2 implements View.OnClickListener {
  /**
   * Static, so one accepted click blocks every subclass instance until reset.
   */
  static boolean c = true;
  private static final Runnable a = () -> c = true;

  public abstract void a(View view);

  @Override
  public final void onClick(View v) {
    if (c) {
      c = false;
      v.post(a);
      a(v);
    }
  }
}
