// Stand-in for the request wrapper's result type, named only as a type argument of RequestHandle.
package lib.network.request.core;

public class RequestResult {
}
