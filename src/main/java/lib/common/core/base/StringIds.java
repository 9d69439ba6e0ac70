package lib.common.core.base;

import com.welviren.dating.R;

/**
 * Messages under the names the response handler and the empty view use.
 */
public class StringIds {
    public static final int network_error = R.string.network_error;
    public static final int network_exception = R.string.network_exception;
    public static final int network_timeout = R.string.network_timeout;
    public static final int json_error = R.string.json_error;
    public static final int network_server_error = R.string.network_server_error;
    public static final int empty = R.string.empty;
}
