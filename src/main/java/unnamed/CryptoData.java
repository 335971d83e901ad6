package unnamed;

/**
 * Encryption details of one sample, copied into a MediaCodec.CryptoInfo when queued.
 */
public final class CryptoData {
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int clearBlocks;
}
