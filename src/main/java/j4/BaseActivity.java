package j4;

/**
 * Base of the phone screens that import j4.BaseActivity; the same phone context as BaseActivity2.
 */
public class BaseActivity extends base.BaseActivity2 {
}
