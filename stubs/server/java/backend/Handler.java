package backend;

/**
 * A POST route of the backend stand-in: the returned object becomes "data" of the envelope.
 */
public interface Handler {
    Object handle(Call c) throws ApiError;
}
