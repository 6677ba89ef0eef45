package base;

/**
 * Base of the phone screens that import base.BaseActivity; the same phone context as BaseActivity2.
 */
public class BaseActivity extends BaseActivity2 {
}
