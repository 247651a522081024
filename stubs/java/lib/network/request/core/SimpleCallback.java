// Stand-in for the request wrapper's plain response callback: e.g.d.d.j_2 under its readable name, without the
// app's response-code handling.
package lib.network.request.core;

import e.g.d.d.j_2;

public abstract class SimpleCallback<T> extends j_2<T> {
}
